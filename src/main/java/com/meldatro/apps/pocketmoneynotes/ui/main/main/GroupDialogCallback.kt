package com.meldatro.apps.pocketmoneynotes.ui.main.main

import E1.c_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import view.GroupInfoView

class GroupDialogCallback(private val groupInfo: GroupInfoView, private val fragment: MainFragment, private val dialog: c_2):(c_2) -> Unit {
    override fun invoke(dialog: c_2) {
        launchInsert(dialog)
    }

    private fun launchInsert(dialog: c_2) {
        // Runs the insert on Dispatchers.IO, keeping the database write off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the dialog given to the constructor, not the one passed to invoke.
            insertGroupCoroutine(groupInfo, fragment, this@GroupDialogCallback.dialog)
        }
    }
}
