/*
 * Gives each test an activity controller, shortcuts into the main fragment and the database, and
 * helpers to wait for work, add entries and read rows. start() must come before any property that
 * reads activity or the fragment.
 */
package com.meldatro.apps.pocketmoneynotes

import android.os.Looper
import android.widget.TextView
import app.databinding.AbstractMainFragmentBinding
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.meldatro.apps.pocketmoneynotes.room.database.DatabaseManager
import com.meldatro.apps.pocketmoneynotes.ui.main.main.MainActivity
import com.meldatro.apps.pocketmoneynotes.ui.main.main.MainFragment
import java.time.LocalDate
import model.EntryItem
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as Android would (its content providers, then MainActivity) on a new database.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val navHost get() = activity.supportFragmentManager.primaryNavigationFragment!!
    val fragment: MainFragment get() = navHost.childFragmentManager.fragments.first { it is MainFragment } as MainFragment
    val binding: AbstractMainFragmentBinding get() = fragment.viewBinding!!
    val db: DatabaseManager get() = DatabaseManager.getInstance(RuntimeEnvironment.getApplication())!!
    val today: LocalDate = LocalDate.now()

    @Before
    fun newDatabase() {
        // Clears DatabaseManager's private INSTANCE by reflection, so the next getInstance builds
        // a new manager for this test.
        DatabaseManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
    }

    @After
    fun closeDatabase() {
        // Waits first, so any IO work still running against the database ends before it is closed.
        settle()
        db.close()
    }

    fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return activity
    }

    /** Lets the IO coroutines finish, the main thread run what they posted, and frames draw. */
    fun settle() {
        // Runs sixteen rounds, each made of a 25 ms real sleep, a draw that makes the
        // RecyclerViews lay out their rows, and 50 ms of main-looper time. In all that is about
        // 0.4 s of real time and 0.8 s of looper time.
        repeat(16) {
            Thread.sleep(25)
            // Skipped when start() was never called, as in closeDatabase for a test that only used
            // the database.
            if (::controller.isInitialized) activity.window.decorView.draw(android.graphics.Canvas())
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    fun addEntry(type: String, amount: Long, title: String, date: LocalDate = today, time: String = "12:00:00"): EntryItem {
        // Tests call this before start(), so a selected group already exists as soon as the
        // database opens; if there were none, the !! would throw.
        val entry = EntryItem(groupId = db.noteDao().getSelectedNoteId()!!, type = type, amount = amount,
            title = title, date = date.toString(), time = time)
        // insert returns the new row id; keeping it lets a later update match this row.
        entry.id = db.entryDao().insert(entry).toInt()
        return entry
    }

    /** The titles of the entry rows on screen, top to bottom. */
    fun rows(list: android.view.ViewGroup = binding.listView): List<String> = (0 until list.childCount).map {
        // Only laid-out children are read, so rows scrolled off screen are missing from the
        // result.
        list.getChildAt(it).requireViewById<TextView>(R.id.entry_title).text.toString()
    }

    fun TextView.str() = text.toString()
}
