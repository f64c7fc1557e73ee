/*
 * Launches MainActivity under Robolectric and reports the main screen as text and as a picture.
 * The single test builds the activity, pumps the main looper for a fixed time, then reaches
 * MainFragment through the navigation host and reads its binding, so it depends on setup and on
 * that pumping coming first. It prints the month and the group header first, then the rows, then
 * the summary texts. The picture is attempted only after all the text is out, and a failure there
 * does not fail the run. main lets a shell run the test without a JUnit launcher and turns the
 * result into the exit code.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import app.databinding.AbstractMainFragmentBinding
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.meldatro.apps.pocketmoneynotes.ui.main.main.MainActivity
import com.meldatro.apps.pocketmoneynotes.ui.main.main.MainFragment
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app: MainActivity in Robolectric (the app's host here). Prints what the main screen
 * shows and saves a picture of it to build/main-screen.png. Run by `bash tools/build.sh start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Android creates the manifest's content providers when the app starts; Robolectric on demand.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        // setup takes the activity through create, start and resume, so its views exist before the
        // looper is pumped.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Work on other threads gets about one second in all (20 × 50 ms) to post back. idle then
        // runs whatever was posted, because Robolectric's main looper does not run queued tasks by
        // itself.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // MainFragment is a child of the navigation host, which is the activity's primary
        // navigation fragment. first throws NoSuchElementException if MainFragment is not among
        // the host's fragments.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.first { it is MainFragment } as MainFragment
        val b = fragment.viewBinding as AbstractMainFragmentBinding
        fun text(v: TextView) = v.text.toString()
        println("Month:        " + text(b.statusText))
        println("Group header: " + text(b.titleView) + " " + text(b.textView))
        val list = b.listView
        // The empty text is printed in addition to, not instead of, any rows the loop below finds.
        if (list.isEmptyShown) println("List:         " + list.emptyData?.text)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // Each row prints as date, title and amount. requireViewById throws if a child lacks
            // one of these ids, which ends the run before the picture is taken.
            println("Row:          " + listOf(com.meldatro.apps.pocketmoneynotes.R.id.entry_date,
                com.meldatro.apps.pocketmoneynotes.R.id.entry_title, com.meldatro.apps.pocketmoneynotes.R.id.entry_amount)
                .joinToString("  ") { row.requireViewById<TextView>(it).text })
        }
        listOf(b.summaryText, b.headerText, b.footerText, b.hintText).forEach { println("Summary:      " + text(it)) }
        // A zero-sized decor view makes createBitmap throw IllegalArgumentException, and a missing
        // build folder makes the stream fail. Either is printed here and leaves the test passing.
        try {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality argument of 100 has no effect. The path is relative
            // to the working directory.
            File("build/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture:      build/main-screen.png")
        } catch (e: Throwable) {
            println("Picture:      not saved (" + e + ")")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            // Exits with 1 when any failure was printed and 0 otherwise, so the calling script can
            // tell the two apart.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
