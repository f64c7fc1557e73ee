package com.meldatro.apps.pocketmoneynotes.ui.main.main

import E1.c_2

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

suspend fun deleteAllCoroutine(dialog: c_2, fragment: MainFragment) {
    val databaseManager = DatabaseManager.getInstance(dialog.context)
    if (databaseManager != null) {
        val noteDao = databaseManager.getNoteDao()
        if (noteDao != null) {
            noteDao.deleteAll()
        }
    }
    // Runs even when no database or DAO was found, using the fragment's current group and sorting.
    fragment.loadNotes(groupId = fragment.mGroupId, noteSorting = fragment.mNoteSorting)
    fragment.reloadNotes()
}
