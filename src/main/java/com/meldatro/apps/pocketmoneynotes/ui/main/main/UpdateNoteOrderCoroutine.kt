package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import dao.NoteDao

suspend fun updateNoteOrderCoroutine(x: MainFragment) {
    // A null mEntries or mEntry throws here, before any database write.
    val orderCnt = x.mEntries?.size!!
    val adapterItemCnt = x.mEntry?.size!!
    // Orders count down from the size: with 3 entries the items get 3, 2, 1.
    for (i in 0 until adapterItemCnt) {
        x.mEntries?.get(i)?.order = orderCnt - i
    }
    val databaseManager: DatabaseManager? = DatabaseManager.getInstance(x.y())
    if (databaseManager != null) {
        val noteDao: NoteDao? = databaseManager.getNoteDao()
        noteDao?.updateNotes(x.mEntries!!)
    }
}
