/*
 * Queries the groups for the drawer and the main screen. Every read that returns NoteItem goes
 * through SELECT, so count comes from a live COUNT of the group's entries rather than from the
 * stored count column.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import model.NoteItem

/**
 * The notes (groups), each with the count of its entries.
 */
@Dao
interface GroupDao {

    companion object {
        const val SELECT = "SELECT id, title, selected, color, sortOrder, " +
            "(SELECT COUNT(*) FROM entries WHERE entries.groupId = notes.id) AS count FROM notes"
    }

    /**
     * Highest sortOrder comes first, and equal orders fall back to creation order by id.
     */
    @Query("$SELECT ORDER BY sortOrder DESC, id ASC")
    fun getAll(): List<NoteItem>

    @Query("$SELECT WHERE selected = 1 LIMIT 1")
    fun getSelected(): NoteItem?

    @Query("SELECT id FROM notes WHERE selected = 1 LIMIT 1")
    fun getSelectedNoteId(): Int?

    @Insert
    fun insert(note: NoteItem): Long

    @Update
    fun update(notes: List<NoteItem>)

    @Delete
    fun delete(note: NoteItem)
}
