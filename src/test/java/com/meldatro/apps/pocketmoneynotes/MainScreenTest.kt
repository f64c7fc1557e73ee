package com.meldatro.apps.pocketmoneynotes

import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainScreenTest : AppTestBase() {

    @Test
    fun opensOnTheMonthsEntriesWithTheirSums() {
        addEntry("income", 5000, "Salary")
        addEntry("expenditure", 3200, "Lunch")
        start()
        assertEquals(YearMonth.now().toString(), binding.statusText.str())
        assertEquals(setOf("Salary", "Lunch"), rows().toSet())
        assertEquals("Income : 5,000", binding.summaryText.str())
        assertEquals("Expense : 3,200", binding.headerText.str())
        assertEquals("Balance : 1,800", binding.footerText.str())
        assertEquals("Total balance : 1,800", binding.hintText.str())
        assertEquals("Default", binding.titleView.str())
        assertEquals("(2)", binding.textView.str())
    }

    @Test
    fun freshInstallShowsTheEmptyList() {
        start()
        assertTrue(binding.listView.isEmptyShown)
        assertEquals("No entries this month", binding.listView.emptyData?.text)
        assertEquals("Total balance : 0", binding.hintText.str())
    }
}
