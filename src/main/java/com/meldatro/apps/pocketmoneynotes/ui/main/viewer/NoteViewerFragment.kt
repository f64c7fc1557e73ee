/*
 * Reads the entry from its arguments and writes its type label, grouped amount, title, memo and
 * date straight into the binding's text views. No edits happen here, so leaving answers
 * RESULT_CANCELED.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.viewer

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.databinding.NoteViewerFragmentBinding
import base.BaseFragment
import com.meldatro.apps.pocketmoneynotes.R
import common.utils.CommonUtils
import keys.BundleKeys
import model.EntryItem
import viewmodel.NoteViewModel

/**
 * Shows the NOTE_ENTRY entry; leaving answers REQUEST_NOTE_VIEWER.
 */
class NoteViewerFragment : BaseFragment<NoteViewModel, NoteViewerFragmentBinding>(
    R.layout.fragment_note_viewer,
    NoteViewModel::class
) {

    override fun onViewReady(savedInstanceState: Bundle?) {
        bindVariables()
        @Suppress("DEPRECATION")
        val entry = arguments?.getParcelable<EntryItem>(BundleKeys.NOTE_ENTRY) ?: return
        val binding = viewBinding ?: return
        // Any type other than "income" shows the expense label.
        binding.typeText.setText(if (entry.type == "income") R.string.summ_income else R.string.summ_expense)
        // 1234567 shows as "1,234,567".
        binding.amountText.text = CommonUtils.formatAmount(entry.amount)
        binding.titleText.text = entry.title
        binding.memoText.text = entry.memo
        binding.dateText.text = entry.date
    }

    override fun onDestroyView() {
        // RESULT_CANCELED, since viewing changes nothing.
        setFragmentResult("REQUEST_NOTE_VIEWER", bundleOf(BundleKeys.ACTIVITY_RESULT to Activity.RESULT_CANCELED))
        super.onDestroyView()
    }
}
