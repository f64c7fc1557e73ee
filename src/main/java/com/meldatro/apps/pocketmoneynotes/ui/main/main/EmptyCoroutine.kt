/*
 * A suspending function with an empty body, so calling it does nothing.
 */
package com.meldatro.apps.pocketmoneynotes.ui.main.main

suspend fun emptyCoroutine() {
}
