package com.meldatro.apps.pocketmoneynotes.ui.main.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.time.format.DateTimeFormatter

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import N8.a_2

import entity.Note

/**
 * When yearMonthSelected is false, the cached mAllEntries is only refiltered, with no database
 * read.
 */
suspend fun loadNotesCoroutine(x: MainFragment, yearMonthSelected: Boolean, groupId: Int, noteSorting: Int) {
    if (yearMonthSelected) {
        // yyyy-MM pads the month to two digits, so month 5 becomes "-05".
        val yearMonthDateText: String = DateTimeFormatter.ofPattern("yyyy-MM").format(x.mCurrentMonth)
        a_2.a.a("yearMonthDateText : $yearMonthDateText")

        val databaseManager = DatabaseManager.getInstance(x.y())
        val noteDao = databaseManager?.getNoteDao()
        val noteEntityList = if (databaseManager != null && noteDao != null) {
            noteDao.getMonthNotes(yearMonthDateText, groupId, 0)
        } else {
            null
        }

        // A null database or DAO leaves mAllEntries null, so every later list is null too.
        x.mAllEntries = noteEntityList as MutableList<Note>?

        x.mEntries = x.mAllEntries?.map { it.clone() }?.toMutableList()
        a_2.a.a("# mYearMonthNotes size : ${x.mEntries?.size}")
    }


    // 수입 or 지출 카테고리 선택시 월 기록 리스트에서 필터링처리

    if (noteSorting == 1) {
        // noteSorting 1 keeps income, 2 keeps expenditure, any other value keeps all.
        x.mEntries = x.mAllEntries?.filter { it.type?.equals("income")!! }?.toMutableList()
    } else if (noteSorting == 2) {
        x.mEntries = x.mAllEntries?.filter { it.type?.equals("expenditure")!! }?.toMutableList()
    } else {
        // This shares the mAllEntries list itself, not a copy.
        x.mEntries = x.mAllEntries
    }

    // Snapshot of cloned items taken after filtering.
    x.mPreviousEntries = x.mEntries?.map { (it.clone()) }?.toMutableList()

    x.mViewModel.load(x.mPrimaryAdapter.getItems(), x.mEntries, false, noteSorting)

    // View updates go back to the main thread.
    withContext(Dispatchers.Main) {
        updateDateTextCoroutine(x)
    }
}
