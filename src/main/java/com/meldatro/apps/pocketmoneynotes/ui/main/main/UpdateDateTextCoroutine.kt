package com.meldatro.apps.pocketmoneynotes.ui.main.main

import app.databinding.AbstractMainFragmentBinding

/**
 * loadNotesCoroutine runs this on Dispatchers.Main because it updates views.
 */
suspend fun updateDateTextCoroutine(x: MainFragment) {
    x.updateConfirmButton()
    x.primaryAdapter.setRefreshing(true)
    x.primaryAdapter.notifyDataSetChanged()
    x.runOnNotesChanged()

    // status 텍스트 View
    var statusText = (x.getBinding() as AbstractMainFragmentBinding?)?.statusText
    // A null binding skips the month text.
    statusText?.text = x.dateFormatter.format(x.currentMonth)

    x.refreshSummaryTotals()
}
