package com.meldatro.apps.pocketmoneynotes.ui.main.main

import app.databinding.AbstractMainFragmentBinding

/**
 * loadNotesCoroutine runs this on Dispatchers.Main because it updates views.
 */
suspend fun updateDateTextCoroutine(x: MainFragment) {
    x.updateConfirmButton()
    x.mPrimaryAdapter.setRefreshing(true)
    x.mPrimaryAdapter.notifyDataSetChanged()
    x.runOnNotesChanged()

    // status 텍스트 View
    var statusText = (x.getBinding() as AbstractMainFragmentBinding?)?.statusText
    // A null binding skips the month text.
    statusText?.text = x.mDateFormatter.format(x.mCurrentMonth)

    x.refreshSummary()
}
