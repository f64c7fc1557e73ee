/*
 * Runs the main screen against real database rows. It covers the month label and the sums, the
 * empty state, month navigation, the type filter, the sort dialog, the drawer and back handling,
 * and the scroll-to-top arrow.
 */
package com.meldatro.apps.pocketmoneynotes

import android.view.View
import androidx.core.view.GravityCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.checkItem
import common.utils.CommonUtils
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class MainScreenTest : AppTestBase() {

    @Test
    fun opensOnTheMonthsEntriesWithTheirSums() {
        addEntry("income", 5000, "Salary")
        addEntry("expenditure", 3200, "Lunch")
        start()
        // The month label is the current YearMonth in yyyy-MM form.
        assertEquals(YearMonth.now().toString(), binding.statusText.str())
        assertEquals(setOf("Salary", "Lunch"), rows().toSet())
        assertEquals("Income : 5,000", binding.summaryText.str())
        assertEquals("Expense : 3,200", binding.headerText.str())
        // Balance is income minus expense: 5000 - 3200 = 1800, shown with a thousands separator.
        assertEquals("Balance : 1,800", binding.footerText.str())
        assertEquals("Total balance : 1,800", binding.hintText.str())
        assertEquals("Default", binding.titleView.str())
        // The count beside the title is the selected group's number of entries.
        assertEquals("(2)", binding.textView.str())
    }

    @Test
    fun freshInstallShowsTheEmptyList() {
        start()
        // With no entries, the list reports its empty view as shown, with the empty text for the
        // month.
        assertTrue(binding.listView.isEmptyShown)
        assertEquals("No entries this month", binding.listView.emptyData?.text)
        assertEquals("Total balance : 0", binding.hintText.str())
    }

    @Test
    fun monthArrowsMoveTheLabelAndTheList() {
        addEntry("income", 100, "Now")
        addEntry("income", 200, "Before", today.minusMonths(1))
        start()
        (binding as app.databinding.MainFragmentBinding).sortButton.performClick()
        settle()
        // The sortButton click stepped one month back, so only the older entry is listed.
        assertEquals(YearMonth.now().minusMonths(1).toString(), binding.statusText.str())
        assertEquals(listOf("Before"), rows())
        (binding as app.databinding.MainFragmentBinding).filterButton.performClick()
        settle()
        // The filterButton click stepped one month forward again.
        assertEquals(listOf("Now"), rows())
        // Stepping forward from December rolls the label over to January of the next year.
        fragment.currentMonth = YearMonth.of(2025, 12)
        (binding as app.databinding.MainFragmentBinding).filterButton.performClick()
        settle()
        assertEquals("2026-01", binding.statusText.str())
    }

    @Test
    fun typeFilterChangesTheListButNotTheSums() {
        addEntry("income", 5000, "Salary")
        addEntry("expenditure", 3200, "Lunch")
        start()
        // The radio buttons filter the rows by type, while the sums keep covering the whole month.
        binding.radioIncome.performClick()
        settle()
        assertEquals(listOf("Salary"), rows())
        binding.radioExpense.performClick()
        settle()
        assertEquals(listOf("Lunch"), rows())
        assertEquals("Income : 5,000", binding.summaryText.str())
        binding.radioAll.performClick()
        settle()
        assertEquals(2, rows().size)
    }

    @Test
    fun sortDialogResortsAndTheChoiceOutlivesAMonthChange() {
        addEntry("income", 100, "Small", time = "10:00:00")
        // Small is the newer entry, so Large appearing first shows that the amount sort is in
        // effect.
        addEntry("income", 900, "Large", time = "09:00:00")
        start()
        // cancelButton opens the sort dialog; item 2 there is largest amount first.
        binding.cancelButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.checkItem(2)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        settle()
        assertEquals(listOf("Large", "Small"), rows())
        // The choice is kept under NOTE_SORT; 7 is only the fallback for this read.
        assertEquals(2, CommonUtils.getPrefInt(activity, "NOTE_SORT", 7))
        // Moving a month back and then forward reloads the list with the stored code.
        fragment.onClickPrevMonth(binding.root)
        settle()
        fragment.onClickNextMonth(binding.root)
        settle()
        assertEquals(listOf("Large", "Small"), rows())
    }

    @Test
    fun drawerOpensFromTheMenuAndBackClosesItThenFinishes() {
        start()
        (binding as app.databinding.MainFragmentBinding).searchButton.performClick()
        settle()
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        binding.drawerLayout.openDrawer(GravityCompat.START)
        settle()
        // Pausing with the drawer open closes it.
        controller.pause()
        settle()
        assertFalse(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        controller.resume()
        val crashes = mutableListOf<Throwable>()
        // From here on, uncaught exceptions are collected instead of crashing. Work still running
        // when the activity is destroyed is therefore caught by the final check.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        fragment.onClickNextMonth(binding.root)
        // With the drawer closed, back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        settle()
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(listOf<Throwable>(), crashes)
    }

    @Test
    fun scrollArrowShowsOnceScrolledAndTakesTheListBackToTop() {
        // Thirty entries at 10:00 through 10:29; with newest first, E29 heads the list.
        repeat(30) { addEntry("income", 10, "E$it", time = "10:%02d:00".format(it)) }
        start()
        // The arrow stays hidden while the list is at the top.
        assertEquals(View.GONE, binding.scrollArrow.visibility)
        binding.listView.scrollToPosition(25)
        settle()
        assertEquals(View.VISIBLE, binding.scrollArrow.visibility)
        binding.scrollArrow.performClick()
        settle()
        assertEquals("E29", rows().first())
        assertEquals(View.GONE, binding.scrollArrow.visibility)
        binding.listView.scrollToPosition(25)
        settle()
        // Tapping the toolbar also takes the list back to the top.
        binding.toolbar.performClick()
        settle()
        assertEquals("E29", rows().first())
    }
}
