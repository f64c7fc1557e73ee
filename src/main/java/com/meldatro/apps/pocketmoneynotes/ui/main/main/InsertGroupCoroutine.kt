/*
 * Inserts the group read from the input view, first setting selected to 1 when the fragment's
 * notes list is empty, then reloads and sorts the notes.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog

import timber.log.Timber

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import input.GroupInputView

suspend fun insertGroupCoroutine(groupInputView: GroupInputView, fragment: MainFragment, dialog: MaterialDialog) {

    var groupInfo = groupInputView.getGroupInfo()
    Timber.d("groupInfo : $groupInfo")

    if (fragment.notes?.size == 0) {
        groupInfo.selected = 1
    }

    val id: Long? = DatabaseManager.getInstance(dialog.context)?.noteDao()?.insert(groupInfo)

    Timber.d("id : $id")
    // A null id, from a missing database or DAO, still reloads, and only id 0 skips the reload.
    if (id == null || id != 0L) {
        fragment.reloadNotesAndSort()
    }
}
