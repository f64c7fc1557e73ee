/*
 * Fills the form from the entry it was opened with, or checks expense when there is none, and
 * shows the chosen date. The date button opens a picker that updates date and its label. The
 * toolbar menu runs onClickSave, which parses the amount, builds or updates an EntryItem from the
 * form and writes it through entryDao. It then sets the fragment result and pops back.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.note

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.databinding.AbstractNoteInputFragmentBinding
import base.BaseFragment
import com.meldatro.apps.pocketmoneynotes.R
import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import keys.BundleKeys
import model.EntryItem
import viewmodel.NoteViewModel

/**
 * Records an entry of the selected note, or edits the NOTE_ENTRY entry it is opened with. The
 * toolbar's save action stores it and answers REQUEST_NOTE_INPUT (new) or REQUEST_NOTE_EDIT.
 */
class NoteInputFragment : BaseFragment<NoteViewModel, AbstractNoteInputFragmentBinding>(
    R.layout.fragment_note_input,
    NoteViewModel::class
) {

    /**
     * Non-null means editing; onClickSave uses it to choose between update and insert and to pick
     * the result key.
     */
    private var entry: EntryItem? = null
    private var date: LocalDate = LocalDate.now()

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Runs first so that the date button's callback reaches this fragment.
        bindVariables()
        val binding = viewBinding ?: return
        binding.toolbar.inflateMenu(R.menu.menu_note_input)
        // Any menu item saves; returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener { onClickSave(); true }
        @Suppress("DEPRECATION")
        entry = arguments?.getParcelable(BundleKeys.NOTE_ENTRY)
        val shown = entry
        if (shown != null) {
            (if (shown.type == "income") binding.incomeRadio else binding.expenseRadio).isChecked = true
            binding.amountEdit.setText(shown.amount.toString())
            binding.titleEdit.setText(shown.title)
            binding.noteEdit.setText(shown.memo)
            // Parses the ISO form that LocalDate.toString writes on save; a null date keeps today.
            shown.date?.let { date = LocalDate.parse(it) }
        } else {
            binding.expenseRadio.isChecked = true
        }
        binding.dateText.text = date.toString()
    }

    fun onClickDate(@Suppress("UNUSED_PARAMETER") view: View) {
        DatePickerDialog(requireContext(), { _, year, month, day ->
            date = LocalDate.of(year, month + 1, day)
            viewBinding?.dateText?.text = date.toString()
        }, date.year, date.monthValue - 1, date.dayOfMonth).show()
    }

    /**
     * An empty amount saves nothing and is reported on the amount field.
     */
    fun onClickSave() {
        val binding = viewBinding ?: return
        // Grouping commas are removed first: "1,234" gives 1234, while "12.5", blank text or a
        // number past Long.MAX_VALUE give null and report the error below.
        val amount = binding.amountEdit.text?.toString()?.replace(",", "")?.toLongOrNull()
        if (amount == null) {
            binding.amountLayout.error = getString(R.string.error_amount_empty)
            return
        }
        // Without a context the save stops without any message.
        val database = DatabaseManager.getInstance(context) ?: return
        // A new entry goes to the selected note, or to group 0 when none is selected, and is
        // stamped with the current time.
        val item = entry?.clone() ?: EntryItem(
            groupId = database.noteDao().getSelectedNoteId() ?: 0,
            time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        )
        // The stored word is "expenditure"; the readers here compare only with "income".
        item.type = if (binding.incomeRadio.isChecked) "income" else "expenditure"
        item.amount = amount
        item.title = binding.titleEdit.text?.toString()
        item.memo = binding.noteEdit.text?.toString()
        item.date = date.toString()
        // The DAO's update takes a list, so the single item is wrapped in one.
        if (entry == null) database.entryDao().insert(item) else database.entryDao().update(listOf(item))
        // Sent before popping, so the previous screen's listener receives it when that screen
        // returns.
        setFragmentResult(
            if (entry == null) "REQUEST_NOTE_INPUT" else "REQUEST_NOTE_EDIT",
            bundleOf(BundleKeys.ACTIVITY_RESULT to Activity.RESULT_OK)
        )
        findNavController().popBackStack()
    }
}
