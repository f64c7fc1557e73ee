/*
 * Refreshes the fragment's delete state, then the secondary list (marked refreshing), then the
 * note header.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

suspend fun refreshCoroutine(fragment: MainFragment) {
    fragment.updateDeleteState()
    fragment.secondaryAdapter.setRefreshing(true)
    fragment.secondaryAdapter.notifyDataSetChanged()
    fragment.updateNoteHeader()
}
