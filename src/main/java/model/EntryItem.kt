/*
 * A Room row in entries that can also travel in a Parcel; writeToParcel and CREATOR must keep the
 * same field order.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One money record of a note (group): type is "income" or "expenditure", date is yyyy-MM-dd and
 * time HH:mm:ss. sortOrder is the place the user gave it by dragging.
 */
@Entity(tableName = "entries")
data class EntryItem(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var groupId: Int = 0,
    var type: String? = "expenditure",
    var amount: Long = 0L,
    var title: String? = null,
    var memo: String? = null,
    var date: String? = null,
    var time: String? = null,
    var sortOrder: Long = 0L
) : Parcelable {

    /**
     * copy() gives a separate instance, so setting the clone's fields leaves this one unchanged.
     */
    fun clone(): EntryItem = copy()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(groupId)
        parcel.writeString(type)
        parcel.writeLong(amount)
        parcel.writeString(title)
        parcel.writeString(memo)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeLong(sortOrder)
    }

    /**
     * No file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EntryItem> {
        /**
         * Reads the fields back in writeToParcel's order and passes them by position to the
         * constructor: id, groupId, type, amount, title, memo, date, time, sortOrder. Adding or
         * reordering a field means changing both sides.
         */
        override fun createFromParcel(parcel: Parcel) = EntryItem(
            parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong()
        )

        override fun newArray(size: Int): Array<EntryItem?> = arrayOfNulls(size)
    }
}
