/*
 * Holds one week's labels, date range and enabled flag, and writes them to and reads them from a
 * Parcel by hand. writeToParcel and createFromParcel must use the same field order: title,
 * duration, start date, end date, enabled.
 */
package app.ui.hilt2

import android.os.Parcel
import android.os.Parcelable
import app.label.text.ResourceString
import java.time.ZonedDateTime

data class WeekViewData(
    val title: ResourceString,
    val duration: ResourceString,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime?,
    val isEnabled: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(title)
        dest.writeValue(duration)
        dest.writeSerializable(startDate)
        // endDate may be null, and writeSerializable and readSerializable carry that null through
        // unchanged.
        dest.writeSerializable(endDate)
        // The Boolean is stored as an Int, and createFromParcel reads any nonzero value as true.
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WeekViewData> {
        override fun createFromParcel(parcel: Parcel): WeekViewData {
            return WeekViewData(
                parcel.readValue(WeekViewData::class.java.classLoader) as ResourceString,
                parcel.readValue(WeekViewData::class.java.classLoader) as ResourceString,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<WeekViewData?> {
            return arrayOfNulls(size)
        }

    }
}
