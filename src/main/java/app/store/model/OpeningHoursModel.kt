/*
 * Holds one day's store opening hours: a date and optional opening and closing times. It is made
 * Parcelable by hand, writing each field as a Serializable.
 */
package app.store.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalTime

data class OpeningHoursModel(
    val date: LocalDate,
    val fromTime: LocalTime?,
    val untilTime: LocalTime?,
) : Parcelable {

    /**
     * Reads the values in the order writeToParcel writes them. A null time comes back as null and
     * passes the nullable cast.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readSerializable() as LocalDate,
        parcelIn.readSerializable() as LocalTime?,
        parcelIn.readSerializable() as LocalTime?,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeSerializable(fromTime)
        dest.writeSerializable(untilTime)
    }

    /**
     * StoreModel also calls this creator directly to rebuild each opening-hours entry from its own
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<OpeningHoursModel> {

        override fun createFromParcel(parcelIn: Parcel): OpeningHoursModel = OpeningHoursModel(parcelIn)

        override fun newArray(size: Int): Array<OpeningHoursModel?> = arrayOfNulls(size)
    }
}
