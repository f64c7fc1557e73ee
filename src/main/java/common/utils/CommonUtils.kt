/*
 * Gathers stateless helpers: preference read and write over one private file, ad banner size,
 * string lookup by name, dp conversion, keyboard display, amount formatting and a brightness test,
 * plus an ImageView tint extension. Every method that takes a nullable Context falls back to a
 * default or does nothing when it is null.
 */
package common.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.google.android.gms.ads.AdSize
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

object CommonUtils {

    /**
     * packageName + "_preferences" is the file that PreferenceManager's default preferences use,
     * so values are shared with them.
     */
    private fun prefs(context: Context) = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * A null context returns defaultValue; the setters then write nothing.
     */
    fun getPrefBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean =
        context?.let { prefs(it).getBoolean(key, defaultValue) } ?: defaultValue

    fun setPrefBoolean(context: Context?, key: String, value: Boolean) {
        // apply() writes to disk in the background.
        context?.let { prefs(it).edit().putBoolean(key, value).apply() }
    }

    fun getPrefInt(context: Context?, key: String, defaultValue: Int): Int =
        context?.let { prefs(it).getInt(key, defaultValue) } ?: defaultValue

    fun setPrefInt(context: Context?, key: String, value: Int) {
        context?.let { prefs(it).edit().putInt(key, value).apply() }
    }

    /**
     * A banner as wide as the screen.
     */
    fun getAdSize(activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        // Width in dp, truncated: 1080 px at density 2.75 gives 392 dp, with a height of 50 dp.
        return AdSize((metrics.widthPixels / metrics.density).toInt(), 50)
    }

    /**
     * The string resource of that name, or the name itself when there is none.
     */
    fun getStringByName(context: Context?, name: String): String {
        // getIdentifier returns 0 when there is no such string, and a null context also gives 0,
        // so in both cases the name comes back as is.
        val id = context?.resources?.getIdentifier(name, "string", context.packageName) ?: 0
        // id is non-zero only when context was non-null.
        return if (id != 0) context!!.getString(id) else name
    }

    /**
     * Rounded, not truncated: 16 dp at density 2.75 gives 44 px.
     */
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    fun showKeyboard(context: Context?, view: View) {
        // Focus comes first, because the input method shows for the focused view.
        view.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Digits grouped by thousands: 1234567 gives "1,234,567".
     */
    fun formatAmount(amount: Long): String = NumberFormat.getIntegerInstance(Locale.US).format(amount)

    /**
     * A stored title that names a string resource (the default note's) shows that string.
     */
    fun getGroupTitle(context: Context?, title: String?): String = if (title == null) "" else getStringByName(context, title)

    /**
     * Weighted brightness from 0 to 1, ignoring alpha: pure red scores 0.299 and counts as dark,
     * white scores 1 and does not.
     */
    fun isDarkColor(color: Int): Boolean =
        (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5
}

fun ImageView.setTint(color: Int) {
    // One color for every state, replacing any existing tint list.
    imageTintList = ColorStateList.valueOf(color)
}
