package com.meldatro.apps.pocketmoneynotes.ui.main.main

/**
 * notifyDataSetChanged must run on the main thread, so call this there.
 */
suspend fun refreshCoroutine(x: MainFragment) {
    x.updateDeleteState()
    x.secondaryAdapter.setRefreshing(true)
    x.secondaryAdapter.notifyDataSetChanged()
    x.updateNoteHeader()
}
