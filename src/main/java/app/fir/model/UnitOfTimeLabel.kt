/*
 * A Parcelable label for a time unit, holding a UnitOfTimeCode, its display text and an Int.
 * writeToParcel flattens it by hand, and the nested creator rebuilds it in the same field order.
 */
package app.fir.model

import android.os.Parcel
import android.os.Parcelable
import timeunit.UnitOfTimeCode

data class UnitOfTimeLabel(
    val code: UnitOfTimeCode,
    val timeLabel: String,
    val value: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The enum travels by its name, so renaming a UnitOfTimeCode constant breaks reading
            // older parcels, because valueOf throws on an unknown name.
            writeString(code.name)
            writeString(timeLabel)
            writeInt(value)
        }
    }

    class UnitOfTimeLabelCreator : Parcelable.Creator<UnitOfTimeLabel> {
        override fun createFromParcel(parcel: Parcel): UnitOfTimeLabel {
            // The arguments are evaluated in order, matching writeToParcel: name, then label, then
            // the Int. Reordering them misreads the parcel.
            return UnitOfTimeLabel(
                UnitOfTimeCode.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out UnitOfTimeLabel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitOfTimeLabel> = UnitOfTimeLabelCreator()
    }
}
