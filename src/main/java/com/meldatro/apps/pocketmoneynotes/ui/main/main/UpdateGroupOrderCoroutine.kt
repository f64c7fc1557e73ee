/*
 * Renumbers the fragment's notes so order counts down from the list size to 1, then writes the
 * whole list through the DAO.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import dao.GroupDao

suspend fun updateGroupOrderCoroutine(fragment: MainFragment) {
    // A null notes list throws here, before any database write.
    val orderCnt = fragment.notes?.size!!
    for (i in 0 until orderCnt) {
        // With 3 notes, positions 0, 1 and 2 get order 3, 2 and 1.
        fragment.notes?.get(i)?.order = orderCnt - i
    }
    val databaseManager: DatabaseManager? = DatabaseManager.getInstance(fragment.context)
    if (databaseManager != null) {
        val groupDao: GroupDao? = databaseManager.noteDao()
        groupDao?.update(fragment.notes!!)
    }
}
