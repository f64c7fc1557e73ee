package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.gun0912.tedpermission.PermissionListener

// Both callbacks are left empty
class NotesCallback : PermissionListener {
    /**
     * Calls through the listener change nothing here.
     */
    override fun onPermissionGranted() {
    }

    /**
     * The received list is neither stored nor read.
     */
    override fun onPermissionDenied(objects: List<String>) {
    }
}
