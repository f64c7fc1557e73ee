/*
 * Reads and writes the entries table. The list queries are scoped to one group, either the
 * selected one through a subquery or one given by id, and all of them share the ORDER clause
 * driven by the sort code.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import model.EntryItem

/**
 * The entries. A sort code orders them: 0 newest first, 1 oldest first, 2 largest amount first,
 * 3 smallest amount first, 4 title A-Z, 5 title Z-A, 6 income before expenditure, 7 the order the
 * user dragged them into. Every code falls back to newest first. The sort_list_main array names
 * the codes in this order.
 */
@Dao
interface NoteDao {

    companion object {
        /**
         * Each CASE yields NULL unless its code matches, so only one key is active and the rest
         * tie; the trailing date, time and id keys then settle any ties. Code 6 sorts type
         * descending, which puts "income" before "expenditure". For example, code 2 with amounts
         * 100, 300 and 200 gives 300, 200, 100.
         */
        const val ORDER = " ORDER BY " +
            "CASE WHEN :sort = 1 THEN date END ASC, CASE WHEN :sort = 1 THEN time END ASC, " +
            "CASE WHEN :sort = 2 THEN amount END DESC, CASE WHEN :sort = 3 THEN amount END ASC, " +
            "CASE WHEN :sort = 4 THEN title END ASC, CASE WHEN :sort = 5 THEN title END DESC, " +
            "CASE WHEN :sort = 6 THEN type END DESC, CASE WHEN :sort = 7 THEN sortOrder END ASC, " +
            "date DESC, time DESC, id DESC"
        /**
         * When no group is selected this yields NULL, and groupId = NULL matches no row, so the
         * selected-group queries return empty lists.
         */
        const val SELECTED_GROUP = "(SELECT id FROM notes WHERE selected = 1 LIMIT 1)"
    }

    /** The selected note's entries of one month (yyyy-MM). */
    @Query("SELECT * FROM entries WHERE groupId = $SELECTED_GROUP AND date LIKE :month || '%'$ORDER")
    fun getAllByMonth(month: String, sort: Int): List<EntryItem>

    /** All of the selected note's entries. */
    @Query("SELECT * FROM entries WHERE groupId = $SELECTED_GROUP$ORDER")
    fun getAll(sort: Int): List<EntryItem>

    @Query("SELECT * FROM entries WHERE groupId = :groupId AND date LIKE :month || '%'$ORDER")
    fun getMonthNotes(month: String, groupId: Int, sort: Int): List<EntryItem>

    /** Every entry whose title or memo contains the text, newest first. */
    @Query("SELECT * FROM entries WHERE title LIKE '%' || :text || '%' OR memo LIKE '%' || :text || '%' ORDER BY date DESC, time DESC")
    fun search(text: String): List<EntryItem>

    @Insert
    fun insert(entry: EntryItem): Long

    @Update
    fun update(entries: List<EntryItem>)

    /**
     * Removes the entries of every group, not only those of the selected one.
     */
    @Query("DELETE FROM entries")
    fun deleteAll()

    @Query("DELETE FROM entries WHERE groupId = :groupId")
    fun deleteByGroup(groupId: Int)
}
