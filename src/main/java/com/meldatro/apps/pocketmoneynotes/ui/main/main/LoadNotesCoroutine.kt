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
suspend fun loadNotesCoroutine(fragment: MainFragment, yearMonthSelected: Boolean, groupId: Int, filter: Int) {
    if (yearMonthSelected) {
        // yyyy-MM pads the month to two digits, so month 5 becomes "-05".
        val yearMonthDateText: String = DateTimeFormatter.ofPattern("yyyy-MM").format(fragment.currentMonth)
        Timber.d("yearMonthDateText : $yearMonthDateText")

        val databaseManager = DatabaseManager.getInstance(fragment.context)
        val noteDao = databaseManager?.entryDao()
        val noteEntityList = if (databaseManager != null && noteDao != null) {
            noteDao.getMonthNotes(yearMonthDateText, groupId, 0)
        } else {
            null
        }

        // A null database or DAO leaves allEntries null, so every later list is null too.
        fragment.allEntries = noteEntityList as MutableList<EntryItem>?

        fragment.entries = fragment.allEntries?.map { it.clone() }?.toMutableList()
        Timber.d("# mYearMonthNotes size : ${fragment.entries?.size}")
    }


    // 수입 or 지출 카테고리 선택시 월 기록 리스트에서 필터링처리

    if (filter == 1) {
        // filter 1 keeps income, 2 keeps expenditure, any other value keeps all.
        fragment.entries = fragment.allEntries?.filter { it.type?.equals("income")!! }?.toMutableList()
    } else if (filter == 2) {
        fragment.entries = fragment.allEntries?.filter { it.type?.equals("expenditure")!! }?.toMutableList()
    } else {
        // This shares the allEntries list itself, not a copy.
        fragment.entries = fragment.allEntries
    }

    // Snapshot of cloned items taken after filtering.
    fragment.previousEntries = fragment.entries?.map { (it.clone()) }?.toMutableList()

    fragment.viewModel.setItems(fragment.primaryAdapter.items, fragment.entries)

    // View updates go back to the main thread.
    withContext(Dispatchers.Main) {
        updateDateTextCoroutine(fragment)
    }
}
