/*
 * Keeps one Room database in a process-wide field, built on the first call that has a context;
 * later calls return that same instance. entryDao serves the entries, which are inserted, updated
 * and searched. noteDao gives the selected note's id. The creation callback seeds the notes table,
 * so a new database always has one selected row.
 */
package com.meldatro.apps.pocketmoneynotes.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.GroupDao
import dao.NoteDao
import model.EntryItem
import model.NoteItem

/**
 * The app's one database. A new database holds the default note, selected; its stored title is
 * the name of the string that shows it. The screens query it from the main thread too.
 */
@Database(entities = [EntryItem::class, NoteItem::class], version = 1, exportSchema = false)
abstract class DatabaseManager : RoomDatabase() {

    abstract fun entryDao(): NoteDao

    abstract fun noteDao(): GroupDao

    companion object {
        @Volatile
        private var INSTANCE: DatabaseManager? = null

        /**
         * A null context returns the instance only if it has already been built; otherwise it
         * returns null, and callers stop.
         */
        fun getInstance(context: Context?): DatabaseManager? {
            if (context == null) return INSTANCE
            // Reads the volatile field, then locks and checks again, so two threads cannot each
            // build a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, DatabaseManager::class.java, "pocket_money_notes.db")
                    .allowMainThreadQueries()
                    .addCallback(object : Callback() {
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            // Runs once, when the database file is first created, not on every
                            // open. The title is passed as a bind argument, and count and
                            // sortOrder start at 0.
                            db.execSQL("INSERT INTO notes (title, selected, count, sortOrder) VALUES (?, 1, 0, 0)",
                                arrayOf<Any>("text_for_default_group"))
                        }
                    })
                    .build().also { INSTANCE = it }
            }
        }
    }
}
