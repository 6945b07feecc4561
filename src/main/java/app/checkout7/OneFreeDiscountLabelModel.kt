/*
 * Carries a discount label with a default description and an optional count. It is written to a
 * Parcel as the description, then a presence flag, then the count when one exists.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

data class OneFreeDiscountLabelModel(
    override val defaultDescription: String,
    val count: Int?
) : DiscountLabel2 {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        // Count 3 writes 1 then 3, while null writes only 0. The reader therefore takes a second
        // int only after a nonzero flag.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OneFreeDiscountLabelModel> =
            object : Parcelable.Creator<OneFreeDiscountLabelModel> {
                override fun createFromParcel(`in`: Parcel): OneFreeDiscountLabelModel {
                    // checkNotNull throws IllegalStateException if the description comes back
                    // null.
                    val defaultDescription = checkNotNull(`in`.readString())
                    val count = if (`in`.readInt() == 0) null else `in`.readInt()
                    return OneFreeDiscountLabelModel(defaultDescription, count)
                }

                override fun newArray(size: Int): Array<OneFreeDiscountLabelModel?> =
                    arrayOfNulls(size)
            }
    }
}
