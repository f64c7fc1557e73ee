package com.meldatro.apps.pocketmoneynotes.ui.main.main

import H6.b_2

// Both callbacks are left empty
class NotesCallback : b_2 {
    /**
     * Calls through b_2 change nothing here.
     */
    override fun d() {
    }

    /**
     * The received list is neither stored nor read.
     */
    override fun f(objects: List<String>) {
    }
}
