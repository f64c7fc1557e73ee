/*
 * Sets up an entry list with an empty-state message and re-queries the database on every edit of
 * the search field. Each result goes to the view model together with the adapter's items, then the
 * whole list is redrawn. When the view is destroyed, the fragment result is sent with RESULT_OK.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.search

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.NoteSearchFragmentBinding
import base.BaseFragment
import com.bumptech.glide.Glide
import com.meldatro.apps.pocketmoneynotes.R
import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager
import emptyview.EmptyData
import keys.BundleKeys
import listing.EntryAdapter
import viewmodel.NoteViewModel

/**
 * Lists the entries whose title or memo holds the typed text; leaving answers REQUEST_NOTE_SEARCH.
 */
class NoteSearchFragment : BaseFragment<NoteViewModel, NoteSearchFragmentBinding>(
    R.layout.fragment_note_search,
    NoteViewModel::class
) {

    override fun onViewReady(savedInstanceState: Bundle?) {
        bindVariables()
        val binding = viewBinding ?: return
        val adapter = EntryAdapter(viewModel, Glide.with(this))
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context)
        // Must follow the adapter assignment, because it registers on whichever adapter is set at
        // that moment.
        binding.listView.observeAdapter()
        binding.listView.setRecyclerEmptyData(EmptyData(getString(R.string.text_for_entry_empty)))
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed first, so "  rent " searches "rent"; blank text passes null instead of
                // querying.
                val text = s?.toString()?.trim().orEmpty()
                // Runs on the main thread at every keystroke, which the database allows.
                val found = if (text.isEmpty()) null else DatabaseManager.getInstance(context)?.entryDao()?.search(text)
                viewModel.setItems(adapter.items, found)
                // A full refresh, which also makes KRecyclerView redraw or clear the empty
                // message.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onDestroyView() {
        // Sent on every view destruction, before super, with RESULT_OK.
        setFragmentResult("REQUEST_NOTE_SEARCH", bundleOf(BundleKeys.ACTIVITY_RESULT to Activity.RESULT_OK))
        super.onDestroyView()
    }
}
