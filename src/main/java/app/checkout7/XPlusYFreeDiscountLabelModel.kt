/*
 * A discount label holding a description and two optional counts, count and freeCount, parcelled
 * in that order; description returns defaultDescription.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

data class XPlusYFreeDiscountLabelModel(override val defaultDescription: String, val count: Int?, val freeCount: Int?) : DiscountLabel2 {

    override val description: String
        get() = defaultDescription

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(defaultDescription)
            // Each count is a presence flag then the value: count 2 with freeCount null writes 1,
            // 2, 0.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            if (freeCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(freeCount)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<XPlusYFreeDiscountLabelModel> {
        override fun createFromParcel(parcel: Parcel): XPlusYFreeDiscountLabelModel {
            return parcel.run {
                // The flag tests differ in form (== 0, != 0) but agree for the 0 and 1 written;
                // arguments evaluate left to right, matching the write order.
                XPlusYFreeDiscountLabelModel(readString()!!, if (readInt() == 0) null else readInt(), if (readInt() != 0) readInt() else null)
            }
        }

        override fun newArray(size: Int): Array<XPlusYFreeDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
