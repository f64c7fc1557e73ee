package com.meldatro.apps.pocketmoneynotes.ui.main.main

/**
 * loadNotesCoroutine runs this on Dispatchers.Main because it updates views.
 */
suspend fun updateDateTextCoroutine(fragment: MainFragment) {
    fragment.updateConfirmButton()
    fragment.primaryAdapter.setRefreshing(true)
    fragment.primaryAdapter.notifyDataSetChanged()
    fragment.runOnNotesChanged()

    // status 텍스트 View
    // A null binding skips the month text.
    fragment.getBinding()?.statusText?.text = fragment.dateFormatter.format(fragment.currentMonth)

    fragment.refreshSummaryTotals()
}
