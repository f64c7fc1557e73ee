package com.meldatro.apps.pocketmoneynotes.ui.main.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.time.format.DateTimeFormatter

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import timber.log.Timber

import model.EntryItem

/**
 * When yearMonthSelected is false, the cached allEntries is only refiltered, with no database
 * read.
 */
suspend fun loadNotesCoroutine(x: MainFragment, yearMonthSelected: Boolean, groupId: Int, noteSorting: Int) {
    if (yearMonthSelected) {
        // yyyy-MM pads the month to two digits, so month 5 becomes "-05".
        val yearMonthDateText: String = DateTimeFormatter.ofPattern("yyyy-MM").format(x.currentMonth)
        Timber.d("yearMonthDateText : $yearMonthDateText")

        val databaseManager = DatabaseManager.getInstance(x.context)
        val noteDao = databaseManager?.entryDao()
        val noteEntityList = if (databaseManager != null && noteDao != null) {
            noteDao.getMonthNotes(yearMonthDateText, groupId, 0)
        } else {
            null
        }

        // A null database or DAO leaves allEntries null, so every later list is null too.
        x.allEntries = noteEntityList as MutableList<EntryItem>?

        x.entries = x.allEntries?.map { it.clone() }?.toMutableList()
        Timber.d("# mYearMonthNotes size : ${x.entries?.size}")
    }


    // 수입 or 지출 카테고리 선택시 월 기록 리스트에서 필터링처리

    if (noteSorting == 1) {
        // noteSorting 1 keeps income, 2 keeps expenditure, any other value keeps all.
        x.entries = x.allEntries?.filter { it.type?.equals("income")!! }?.toMutableList()
    } else if (noteSorting == 2) {
        x.entries = x.allEntries?.filter { it.type?.equals("expenditure")!! }?.toMutableList()
    } else {
        // This shares the allEntries list itself, not a copy.
        x.entries = x.allEntries
    }

    // Snapshot of cloned items taken after filtering.
    x.previousEntries = x.entries?.map { (it.clone()) }?.toMutableList()

    x.viewModel.setItems(x.primaryAdapter.items, x.entries)

    // View updates go back to the main thread.
    withContext(Dispatchers.Main) {
        updateDateTextCoroutine(x)
    }
}
