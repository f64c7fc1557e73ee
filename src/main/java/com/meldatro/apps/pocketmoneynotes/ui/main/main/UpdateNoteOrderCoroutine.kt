/*
 * Renumbers the entries' sortOrder counting down, then saves all entries through the entry DAO.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import dao.NoteDao

suspend fun updateNoteOrderCoroutine(fragment: MainFragment) {
    // A null entries list throws here, before any database write.
    val orderCnt = fragment.entries?.size!!
    val adapterItemCnt = fragment.primaryAdapter.items?.size!!
    // Indices follow the adapter's item count, so entries needs at least that many items; with 4
    // entries and 4 items, sortOrder becomes 4, 3, 2, 1.
    for (i in 0 until adapterItemCnt) {
        fragment.entries?.get(i)?.sortOrder = (orderCnt - i).toLong()
    }
    val databaseManager: DatabaseManager? = DatabaseManager.getInstance(fragment.context)
    if (databaseManager != null) {
        val noteDao: NoteDao? = databaseManager.entryDao()
        noteDao?.update(fragment.entries!!)
    }
}
