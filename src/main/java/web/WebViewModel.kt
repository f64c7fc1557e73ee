/*
 * Keeps a page's url and title, both null until a caller sets them.
 */
package web

import androidx.lifecycle.ViewModel

/**
 * The page the web view screen shows.
 */
class WebViewModel : ViewModel() {
    var url: String? = null
    var title: String? = null
}
