/*
 * Checks the query rules directly on the database: the eight sort codes, and how entry lists are
 * scoped by month and by group.
 */
package com.meldatro.apps.pocketmoneynotes

import java.time.LocalDate
import model.NoteItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class DataRulesTest : AppTestBase() {

    @Test
    fun eachSortCodeOrdersTheEntriesAsTheSortListNamesIt() {
        val d = LocalDate.of(2026, 3, 10)
        addEntry("income", 300, "Bee", d, "10:00:00").also { it.sortOrder = 2; db.entryDao().update(listOf(it)) }
        addEntry("expenditure", 100, "Ant", d.plusDays(1), "10:00:00")
        addEntry("income", 200, "Cat", d.minusDays(1), "10:00:00").also { it.sortOrder = 1; db.entryDao().update(listOf(it)) }
        // Bee is income 300 on the 10th with sortOrder 2; Ant is expenditure 100 on the 11th with
        // sortOrder 0; Cat is income 200 on the 9th with sortOrder 1. So code 2 (by amount) gives
        // Bee Cat Ant. Code 6 puts the incomes first and breaks their tie by newest date, giving
        // Bee Cat Ant. Code 7 (by sortOrder) gives Ant Cat Bee.
        val expected = listOf("Ant Bee Cat", "Cat Bee Ant", "Bee Cat Ant", "Ant Cat Bee", "Ant Bee Cat", "Cat Bee Ant",
            "Bee Cat Ant", "Ant Cat Bee")
        val names = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.sort_list_main)
        assertEquals(expected.size, names.size)
        expected.forEachIndexed { code, order ->
            assertEquals(names[code], order, db.entryDao().getAllByMonth("2026-03", code).joinToString(" ") { it.title!! })
        }
    }

    @Test
    fun aMonthHoldsItsOwnDaysOfTheSelectedGroupOnly() {
        addEntry("income", 1, "Last", LocalDate.of(2025, 12, 31))
        addEntry("income", 1, "First", LocalDate.of(2026, 1, 1))
        addEntry("income", 1, "End", LocalDate.of(2026, 1, 31))
        addEntry("income", 1, "Next", LocalDate.of(2026, 2, 1))
        val other = db.noteDao().insert(NoteItem(title = "Trip")).toInt()
        db.entryDao().insert(model.EntryItem(groupId = other, type = "income", amount = 1, title = "Other", date = "2026-01-05"))
        // The month prefix keeps the first and the last day of the month and drops the days on
        // either side. Other falls inside the month but belongs to a group that is not selected.
        assertEquals(setOf("First", "End"), db.entryDao().getAllByMonth("2026-01", 0).map { it.title }.toSet())
        assertEquals(listOf("Other"), db.entryDao().getMonthNotes("2026-01", other, 0).map { it.title })
        // count covers all four of the selected group's entries, across months.
        assertEquals(4, db.noteDao().getSelected()!!.count)
    }
}
