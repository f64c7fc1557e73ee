/*
 * Drives the groups drawer through the screen: adding a group from the dialog, selecting one by
 * tap, deleting the selected one with its entries, and dragging or swiping rows. Each test checks
 * both the rows drawn and what the database holds.
 */
package com.meldatro.apps.pocketmoneynotes

import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import app.databinding.MainFragmentBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import input.GroupInputView
import model.EntryItem
import model.NoteItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class GroupsTest : AppTestBase() {

    /**
     * Each group row's root view is read as the TextView that NoteAdapter fills.
     */
    private fun groupRows() = (0 until binding.recyclerView.childCount).map {
        (binding.recyclerView.getChildAt(it) as TextView).text.toString()
    }

    private fun addGroupDialog(text: String): MaterialDialog {
        // A click on linearLayout opens the add-group dialog; its OK starts disabled because no
        // text has been typed yet.
        binding.linearLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
        (dialog.getCustomView() as GroupInputView).binding!!.inputText.setText(text)
        return dialog
    }

    @Test
    fun addedGroupIsSavedFromATypedTitleOnlyAndATappedGroupIsShown() {
        addEntry("income", 100, "Gift")
        start()
        // Spaces still enable OK, since the watcher only checks for emptiness, yet clicking it
        // saves nothing and one group remains.
        val blank = addGroupDialog("   ")
        blank.getActionButton(WhichButton.POSITIVE).performClick()
        settle()
        assertEquals(1, db.noteDao().getAll().size)
        val dialog = addGroupDialog("Trip")
        assertTrue(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        settle()
        // The (1) beside Default is the Gift entry added before start.
        assertEquals(listOf("Default (1)", "Trip (0)"), groupRows())

        val trip = db.noteDao().getAll().single { it.title == "Trip" }
        // Inserted straight into the database while the screen is up, so the tap below must reload
        // for it to show.
        db.entryDao().insert(EntryItem(groupId = trip.id, type = "expenditure", amount = 30, title = "Bus",
            date = today.toString(), time = "12:00:00"))
        binding.drawerLayout.openDrawer(GravityCompat.START)
        settle()
        // Child 1 is Trip. Tapping it selects it, fills the header and the list from its entries,
        // and closes the drawer.
        binding.recyclerView.getChildAt(1).performClick()
        settle()
        assertEquals("Trip", binding.titleView.str())
        assertEquals("(1)", binding.textView.str())
        assertEquals(listOf("Bus"), rows())
        assertEquals("Expense : 30", binding.headerText.str())
        assertEquals(trip.id, db.noteDao().getSelectedNoteId())
        assertFalse(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun deleteRemovesTheSelectedGroupWithItsEntriesAndSelectsTheFirstLeft() {
        db.noteDao().insert(NoteItem(title = "Trip"))
        addEntry("income", 100, "Gift")
        start()
        binding.drawerLayout.openDrawer(GravityCompat.START)
        settle()
        assertTrue(binding.addButton.isEnabled)
        // The delete button opens a confirm dialog; its OK removes the selected Default together
        // with its Gift entry.
        binding.addButton.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        settle()
        assertEquals(listOf("Trip"), db.noteDao().getAll().map { it.title })
        // Group id 1 is taken to be the Default created with the database. Both its month list and
        // Trip's whole list must be empty.
        assertEquals(0, db.entryDao().getAll(7).size + db.entryDao().getMonthNotes(today.toString().take(7), 1, 0).size)
        assertEquals("Trip", binding.titleView.str())
        assertEquals(listOf("Trip (0)"), groupRows())
        assertFalse(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun deleteGroupIsDisabledWhileOnlyTheDefaultGroupExists() {
        start()
        // The delete button starts disabled while the database holds only the default group.
        assertFalse(binding.addButton.isEnabled)
    }

    @Test
    fun draggedEntriesAndGroupsKeepTheirNewOrder() {
        // Later times come first under the opening sort, so the list starts A, B, C.
        addEntry("income", 1, "A", time = "10:00:03")
        addEntry("income", 2, "B", time = "10:00:02")
        addEntry("income", 3, "C", time = "10:00:01")
        db.noteDao().insert(NoteItem(title = "Trip"))
        start()
        val list = binding.listView
        val adapter = fragment.primaryAdapter
        // Moving position 0 to 2 gives B, C, A. The idle selection change that follows lets the
        // screen save this order, and reading with code 7 returns it unchanged.
        adapter.onItemMoved(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!)
        adapter.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        settle()
        assertEquals(listOf("B", "C", "A"), rows())
        assertEquals(listOf("B", "C", "A"), db.entryDao().getAll(7).map { it.title })

        val groups = binding.recyclerView
        binding.drawerLayout.openDrawer(GravityCompat.START)
        settle()
        // Trip is dragged above Default, so GroupDao.getAll, highest sortOrder first, then lists
        // Trip first.
        fragment.secondaryAdapter.onItemMoved(groups, groups.findViewHolderForAdapterPosition(1)!!, groups.findViewHolderForAdapterPosition(0)!!)
        fragment.secondaryAdapter.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        settle()
        assertEquals(listOf("Trip (0)", "Default (3)"), groupRows())
        assertEquals(listOf("Trip", "text_for_default_group"), db.noteDao().getAll().map { it.title })

        // The swipe drops B from the screen only; the database still holds all three entries.
        adapter.onItemSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.START)
        settle()
        assertEquals(listOf("C", "A"), rows())
        assertEquals(3, db.entryDao().getAll(7).size)
    }
}
