/*
 * Parcelable discount label with a description and an optional count; the parcel holds the string,
 * then a presence flag, then the count when present.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

internal data class ScratchCardDiscountLabelModel(override val defaultDescription: String, val count: Int?) : DiscountLabel2 {

    override val description: String = defaultDescription

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        // A 0/1 flag marks whether count follows, since a plain Int cannot carry null: count 3
        // writes 1 then 3, while null writes just 0.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScratchCardDiscountLabelModel> = object : Parcelable.Creator<ScratchCardDiscountLabelModel> {
            override fun createFromParcel(parcel: Parcel) = ScratchCardDiscountLabelModel(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt())
            override fun newArray(size: Int): Array<ScratchCardDiscountLabelModel?> = arrayOfNulls(size)
        }
    }

}
