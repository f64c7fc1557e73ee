/*
 * A shared dialog callback whose invoke ignores the dialog and does nothing.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

import com.afollestad.materialdialogs.MaterialDialog

object EmptyDialogCallback : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
    }
}
