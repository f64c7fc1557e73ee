package com.meldatro.apps.pocketmoneynotes.ui.main.main

import E1.c_2

/**
 * Shared no-op handler; the dialog passed in is ignored.
 */
object EmptyDialogCallback : (c_2) -> Unit {

    override fun invoke(it: c_2) {
    }
}
