package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import dao.GroupDao

suspend fun updateGroupOrderCoroutine(x: MainFragment) {
    // A null mSecondaryList throws here, before any database write.
    val orderCnt = x.mSecondaryList?.size!!
    val adapterItemCnt = x.mSecondaryList?.size!!
    // Descending order: 4 groups get 4, 3, 2, 1, so the first item is highest.
    for (i in 0 until adapterItemCnt) {
        x.mSecondaryList?.get(i)?.order = orderCnt - i
    }
    val databaseManager: DatabaseManager? = DatabaseManager.getInstance(x.y())
    if (databaseManager != null) {
        val groupDao: GroupDao? = databaseManager.getGroupDao()
        groupDao?.updateGroups(x.mSecondaryList!!)
    }
}
