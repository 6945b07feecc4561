/*
 * Parcelable holder for an optional start and end LocalDate, written to and read from a Parcel as
 * two serializable values in a fixed order.
 */
package app.image

import android.os.Parcel
import android.os.Parcelable
import app.dates.toAmsterdamLocalDate
import java.time.LocalDate

data class DateRangeModel(val start: LocalDate?, val end: LocalDate?) : Parcelable {
    /**
     * Both ends are built from 0L through toAmsterdamLocalDate.
     */
    constructor() : this(
        0L.toAmsterdamLocalDate(),
        0L.toAmsterdamLocalDate()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(start)
        dest.writeSerializable(end)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DateRangeModel> {
        /**
         * Reads start before end to match writeToParcel, so a null written in either slot comes
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel) = DateRangeModel(
            parcel.readSerializable() as LocalDate?,
            parcel.readSerializable() as LocalDate?
        )

        override fun newArray(size: Int) = arrayOfNulls<DateRangeModel>(size)
    }
}
