/*
 * A Room row in notes. order is stored in the sortOrder column that GroupDao sorts by. count is
 * also a column, but the list queries do not read it back; they fill it from the entries table
 * instead.
 */
package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A note (group) of entries. selected is 1 for the one the main screen shows. count is filled by
 * the queries with the number of its entries. Groups are listed by order, highest first.
 */
@Entity(tableName = "notes")
data class NoteItem(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var title: String? = null,
    var selected: Int = 0,
    var count: Int = 0,
    var color: String? = null,
    @ColumnInfo(name = "sortOrder") var order: Int = 0
) {
    fun clone(): NoteItem = copy()
}
