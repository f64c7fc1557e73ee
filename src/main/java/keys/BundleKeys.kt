/*
 * String keys shared by the screens that pass values in bundles and intents.
 */
package keys

object BundleKeys {
    const val ACTIVITY_RESULT = "ACTIVITY_RESULT"
    const val NOTE_ENTRY = "NOTE_ENTRY"
    const val NOTE_PARENT = "NOTE_PARENT"
    const val WEB_URL = "WEB_URL"
    const val WEB_TITLE = "WEB_TITLE"
}
