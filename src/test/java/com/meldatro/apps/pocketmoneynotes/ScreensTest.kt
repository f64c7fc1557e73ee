/*
 * Drives the app's screens through their real views and checks where navigation lands, what gets
 * stored and what each screen then shows. Each test seeds rows with addEntry, calls start, and
 * follows every user action with settle before an assertion reads the result. The nav and shown
 * getters read the NavController and the current destination fragment again on every use, so after
 * each navigation they refer to the new screen. The back helper pops through the activity's
 * OnBackPressedDispatcher, the same route as the system Back key. The web view test builds
 * WebViewActivity by itself, apart from the activity that start sets up.
 */
package com.meldatro.apps.pocketmoneynotes

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.databinding.AbstractNoteInputFragmentBinding
import app.databinding.ActivityWebViewBinding
import app.databinding.MainFragmentBinding
import app.databinding.NoteSearchFragmentBinding
import app.databinding.NoteViewerFragmentBinding
import base.BaseFragment
import com.meldatro.apps.pocketmoneynotes.ui.webview.WebViewActivity
import keys.BundleKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ScreensTest : AppTestBase() {

    /**
     * Getters rather than stored values, so each use sees the destination left by the navigation
     * before it. The primary navigation fragment of the host's child manager is the screen now
     * shown, and the cast assumes every destination these tests reach extends BaseFragment.
     */
    private val nav get() = (navHost as NavHostFragment).navController
    private val shown get() = navHost.childFragmentManager.primaryNavigationFragment as BaseFragment<*, *>

    /**
     * Settles after popping, so the previous destination is current before the next check reads
     * nav or shown.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    @Test
    fun mainScreenButtonsOpenTheirScreensWithTheirArguments() {
        // The returned entry is reused below as both the note and its parent for navigateToNote.
        val entry = addEntry("income", 10, "Gift")
        start()
        (binding as MainFragmentBinding).saveButton.performClick()
        settle()
        assertEquals(R.id.note_input, nav.currentDestination!!.id)
        back()
        (binding as MainFragmentBinding).toolbarButton.performClick()
        settle()
        assertEquals(R.id.note_search, nav.currentDestination!!.id)
        back()
        fragment.navigateToNote(entry, entry)
        settle()
        // Removing the controller's deep-link intent key, if present, leaves only the keys
        // navigateToNote passed, so the set must hold exactly the entry and the parent.
        assertEquals(setOf(BundleKeys.NOTE_ENTRY, BundleKeys.NOTE_PARENT), nav.currentBackStackEntry!!.arguments!!.keySet() - "android-support-nav:controller:deepLinkIntent")
        back()
        binding.footerLayout.performClick()
        settle()
        assertEquals(R.id.note_input, nav.currentDestination!!.id)
        back()
        // The test expects the footer click to open note input while some note is selected, and to
        // leave the app on main once selected is 0 on every note.
        db.noteDao().update(db.noteDao().getAll().onEach { it.selected = 0 })
        binding.footerLayout.performClick()
        settle()
        assertEquals(R.id.main, nav.currentDestination!!.id)
    }

    @Test
    fun noteInputSavesAnEntryThatTheMainScreenThenShows() {
        start()
        binding.saveButton.performClick()
        settle()
        val input = shown.viewBinding as AbstractNoteInputFragmentBinding
        // Saving with no amount must show the field error and store nothing.
        input.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        assertEquals("Enter an amount", input.amountLayout.error)
        assertEquals(0, db.entryDao().getAll(7).size)
        input.incomeRadio.isChecked = true
        input.amountEdit.setText("12345")
        // The amount field regroups digits as they change: 12345 is split from the right into 345
        // and 12 and reads back as 12,345.
        assertEquals("12,345", input.amountEdit.text.toString())
        input.titleEdit.setText("Allowance")
        assertEquals(today.toString(), input.dateText.text.toString())
        input.dateButton.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(today.year, today.monthValue - 1, 1)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle()
        assertEquals(today.withDayOfMonth(1).toString(), input.dateText.text.toString())
        input.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        settle()
        assertEquals(R.id.main, nav.currentDestination!!.id)
        assertEquals(listOf("Allowance"), rows())
        // The summary uses the same digit grouping as the field, so 12345 shows as 12,345.
        assertEquals("Income : 12,345", binding.summaryText.str())

        // Without a parent, navigateToNote opens the same input screen, prefilled for editing.
        fragment.navigateToNote(db.entryDao().getAll(7).single())
        settle()
        val edit = shown.viewBinding as AbstractNoteInputFragmentBinding
        assertEquals("12,345", edit.amountEdit.text.toString())
        edit.amountEdit.setText("500")
        edit.toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        settle()
        assertEquals("Income : 500", binding.summaryText.str())
        // Editing changes the one stored entry instead of adding a second one, and it keeps the
        // date picked when the entry was created.
        assertEquals(listOf(today.withDayOfMonth(1).toString()), db.entryDao().getAll(7).map { it.date })
    }

    @Test
    fun viewerShowsTheEntryAndSearchFindsByTitleOrMemo() {
        // The memo is set after creation and written back with update, so the viewer and the
        // search both read it from the database.
        val lunch = addEntry("expenditure", 3200, "Lunch").apply { memo = "with Ann"; db.entryDao().update(listOf(this)) }
        addEntry("income", 5000, "Salary")
        start()
        // Clicks the child at the position of "Lunch" in rows(), which assumes the list's children
        // follow the order rows() returns.
        binding.listView.getChildAt(rows().indexOf("Lunch")).performClick()
        settle()
        assertEquals(R.id.note_viewer, nav.currentDestination!!.id)
        val viewer = shown.viewBinding as NoteViewerFragmentBinding
        // The stored type "expenditure" is shown as "Expense", and 3200 is grouped as 3,200.
        assertEquals(listOf("Expense", "3,200", "Lunch", "with Ann", today.toString()),
            listOf(viewer.typeText, viewer.amountText, viewer.titleText, viewer.memoText, viewer.dateText).map { it.str() })
        back()
        fragment.navigateToSearch(binding.root)
        settle()
        val search = shown.viewBinding as NoteSearchFragmentBinding
        // "ann" matches only the memo "with Ann", so matching ignores case and covers memos. "a"
        // then hits both, through that memo and the title "Salary".
        search.searchEdit.setText("ann")
        settle()
        assertEquals(listOf("Lunch"), rows(search.listView))
        search.searchEdit.setText("a")
        settle()
        assertEquals(2, rows(search.listView).size)
        back()
        // Returning from search leaves main's list showing both entries.
        assertEquals(2, rows().size)
    }

    @Test
    fun webViewLoadsTheGivenPageAndCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(BundleKeys.WEB_URL, "https://example.org/help").putExtra(BundleKeys.WEB_TITLE, "Help")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // DataBindingUtil.getBinding returns null for a view with no binding, so the !! fails if
        // the activity's root under content was not inflated through data binding.
        val binding = androidx.databinding.DataBindingUtil.getBinding<ActivityWebViewBinding>(web.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals("Help", binding.toolbarTitle.str())
        // Robolectric's WebView fetches nothing; its shadow only records the URL that was
        // requested.
        assertEquals("https://example.org/help", shadowOf(binding.webView).lastLoadedUrl)
        binding.closeButton.performClick()
        // The close button must finish the activity.
        assertTrue(web.isFinishing)
    }
}
