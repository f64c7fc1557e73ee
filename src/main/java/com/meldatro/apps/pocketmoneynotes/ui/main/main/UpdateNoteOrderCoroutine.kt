package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import dao.NoteDao

suspend fun updateNoteOrderCoroutine(x: MainFragment) {
    // A null entries list throws here, before any database write.
    val orderCnt = x.entries?.size!!
    val adapterItemCnt = x.primaryAdapter.items?.size!!
    // Orders count down from the size: with 3 entries the items get 3, 2, 1.
    for (i in 0 until adapterItemCnt) {
        x.entries?.get(i)?.sortOrder = (orderCnt - i).toLong()
    }
    val databaseManager: DatabaseManager? = DatabaseManager.getInstance(x.context)
    if (databaseManager != null) {
        val noteDao: NoteDao? = databaseManager.entryDao()
        noteDao?.update(x.entries!!)
    }
}
