package com.meldatro.apps.pocketmoneynotes.ui.main.main

/**
 * notifyDataSetChanged must run on the main thread, so call this there.
 */
suspend fun refreshCoroutine(x: MainFragment) {
    x.updateDeleteState()
    x.mSecondaryAdapter.setRefreshing(true)
    x.mSecondaryAdapter.notifyDataSetChanged()
    x.updateNoteHeader()
}
