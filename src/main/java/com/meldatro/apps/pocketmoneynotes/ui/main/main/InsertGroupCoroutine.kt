package com.meldatro.apps.pocketmoneynotes.ui.main.main

import E1.c_2

import N8.a_2

import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager

import view.GroupInfoView

suspend fun insertGroupCoroutine(x: GroupInfoView, fragment: MainFragment, dialog: c_2) {

    var groupInfo = x.getGroupInfo()
    a_2.a.a("groupInfo : $groupInfo")

    // The first group becomes the default; a null list does not count as empty.
    if (fragment.mSecondaryList?.size == 0) {
        groupInfo.defaultFlag = 1
    }

    val id: Long? = DatabaseManager.getInstance(dialog.context)?.getGroupDao()?.insertGroup(groupInfo)

    a_2.a.a("id : $id")
    // Reloads unless the id is exactly 0; a null id also reloads.
    if (id == null || id != 0L) {
        fragment.reloadNotes()
    }
}
