/*
 * Carries a discount label made of a default description and an optional count. It parcels the
 * description first, then a flag that tells the reader whether a count value follows.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

data class OneHalfPriceDiscountLabelModel(
    override val defaultDescription: String,
    val count: Int?
) : DiscountLabel2 {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        // A flag of 0 means no count. A flag of 1 is followed by the count, so count 5 writes 1
        // then 5.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OneHalfPriceDiscountLabelModel> =
            object : Parcelable.Creator<OneHalfPriceDiscountLabelModel> {
                override fun createFromParcel(`in`: Parcel): OneHalfPriceDiscountLabelModel {
                    // Reads in the same order as the writes. A null description throws
                    // IllegalStateException.
                    val defaultDescription = checkNotNull(`in`.readString())
                    val count = if (`in`.readInt() == 0) null else `in`.readInt()
                    return OneHalfPriceDiscountLabelModel(defaultDescription, count)
                }

                override fun newArray(size: Int): Array<OneHalfPriceDiscountLabelModel?> =
                    arrayOfNulls(size)
            }
    }
}
