/*
 * Parcelable pair of non-null LocalDateTime bounds, stored in a Parcel as two serializable values
 * with start first.
 */
package app.image

import android.os.Parcel
import android.os.Parcelable
import app.dates.toAmsterdamLocalDateTime
import java.time.LocalDateTime

data class DateTimeRangeModel(
    val start: LocalDateTime,
    val end: LocalDateTime
) : Parcelable {
    /**
     * The no-argument form sets both bounds from 0L through toAmsterdamLocalDateTime.
     */
    constructor() : this(
        0L.toAmsterdamLocalDateTime(),
        0L.toAmsterdamLocalDateTime()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DateTimeRangeModel> {
        /**
         * Reads must follow the write order, and the non-null casts throw if the Parcel holds null
         * or another type in those slots.
         */
        override fun createFromParcel(parcel: Parcel) =
            DateTimeRangeModel(
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime
            )

        override fun newArray(size: Int) =
            arrayOfNulls<DateTimeRangeModel>(size)
    }
}
