/*
 * Turns a dialog button press into a group insert, run by insertGroupCoroutine with the input
 * view, the fragment and the dialog given at construction.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import input.GroupInputView

class GroupDialogCallback(private val groupInfo: GroupInputView, private val fragment: MainFragment, private val dialog: MaterialDialog):(MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        launchInsert(dialog)
    }

    private fun launchInsert(dialog: MaterialDialog) {
        // Each call makes a new IO scope, so invoke returns without waiting for the insert.
        CoroutineScope(Dispatchers.IO).launch {
            insertGroupCoroutine(groupInfo, fragment, this@GroupDialogCallback.dialog)
        }
    }
}
