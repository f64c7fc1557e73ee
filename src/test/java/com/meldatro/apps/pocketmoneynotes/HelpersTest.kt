/*
 * Calls the main screen's coroutine helpers and the group dialog callback directly, then checks
 * the rows, the sums and the database they leave behind.
 */
package com.meldatro.apps.pocketmoneynotes

import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.pocketmoneynotes.ui.main.main.GroupDialogCallback
import com.meldatro.apps.pocketmoneynotes.ui.main.main.deleteAllCoroutine
import com.meldatro.apps.pocketmoneynotes.ui.main.main.loadNotesCoroutine
import com.meldatro.apps.pocketmoneynotes.ui.main.main.updateGroupOrderCoroutine
import com.meldatro.apps.pocketmoneynotes.ui.main.main.updateNoteOrderCoroutine
import input.GroupInputView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.NoteItem
import org.junit.Assert.assertEquals
import org.junit.Test

class HelpersTest : AppTestBase() {

    private fun run(block: suspend () -> Unit) {
        // Nothing joins the job; the test relies on settle giving it time to finish.
        CoroutineScope(Dispatchers.IO).launch { block() }
        settle()
    }

    @Test
    fun deleteAllRemovesEveryEntryAndReloads() {
        addEntry("income", 100, "Gift")
        start()
        val dialog = MaterialDialog(activity)
        // The dialog passed here is never shown.
        run { deleteAllCoroutine(dialog, fragment) }
        assertEquals(0, db.entryDao().getAll(7).size)
        assertEquals(emptyList<String>(), rows())
        assertEquals("Income : 0", binding.summaryText.str())
    }

    @Test
    fun groupDialogCallbackStoresTheGroupAndTheFirstBecomesTheDefault() {
        start()
        val input = GroupInputView(activity).apply { binding!!.inputText.setText(" Trip ") }
        val dialog = MaterialDialog(activity)
        // With the default group in fragment.notes, the new title is stored trimmed to Trip and
        // unselected.
        GroupDialogCallback(input, fragment, dialog).invoke(dialog)
        settle()
        assertEquals(listOf("text_for_default_group" to 1, "Trip" to 0), db.noteDao().getAll().map { it.title to it.selected })
        // An empty notes list makes the next stored group, Home, the selected one.
        fragment.notes = mutableListOf()
        input.binding!!.inputText.setText("Home")
        GroupDialogCallback(input, fragment, dialog).invoke(dialog)
        settle()
        assertEquals(1, db.noteDao().getAll().first { it.title == "Home" }.selected)
    }

    @Test
    fun loadNotesShowsOneGroupsMonthByTypeAndOrdersAreSavedHighestFirst() {
        addEntry("income", 5000, "Salary")
        addEntry("expenditure", 3200, "Lunch")
        db.noteDao().insert(NoteItem(title = "Trip"))
        start()
        // With these arguments only the expenditure Lunch is listed; with false, 1, 0 below, both
        // entries are listed.
        run { loadNotesCoroutine(fragment, true, 1, 2) }
        assertEquals(listOf("Lunch"), rows())
        run { loadNotesCoroutine(fragment, false, 1, 0) }
        assertEquals(2, rows().size)
        run { updateNoteOrderCoroutine(fragment) }
        // The two entries get sortOrder 2 and 1, highest first, and the two groups below get the
        // same.
        assertEquals(listOf(2L, 1L), db.entryDao().getAll(7).map { it.sortOrder }.sortedDescending())
        run { updateGroupOrderCoroutine(fragment) }
        assertEquals(listOf(2, 1), db.noteDao().getAll().map { it.order })
    }
}
