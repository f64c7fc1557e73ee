package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

suspend fun deleteAllCoroutine(dialog: MaterialDialog, fragment: MainFragment) {
    val databaseManager = DatabaseManager.getInstance(dialog.context)
    if (databaseManager != null) {
        val noteDao = databaseManager.entryDao()
        if (noteDao != null) {
            noteDao.deleteAll()
        }
    }
    // Runs even when no database or DAO was found, using the fragment's current sort and filter.
    fragment.loadData(sort = fragment.sortType, filter = fragment.filterType)
    fragment.reloadNotesAndSort()
}
