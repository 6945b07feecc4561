/*
 * A discount label holding a description, an optional count and an optional price, parcelled in
 * that order; description returns defaultDescription.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class FendaTiaDiscountLabelModel(override val defaultDescription: String, val count: Int?, val price: BigDecimal?) : DiscountLabel2 {

    override val description: String
        get() = defaultDescription

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(defaultDescription)
            // Flag 0 marks a null count and nothing else is written for it; flag 1 is followed by
            // the count.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeSerializable(price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FendaTiaDiscountLabelModel> {
        override fun createFromParcel(parcel: Parcel): FendaTiaDiscountLabelModel {
            return parcel.run {
                // Reads follow the written order; a flag of 0 yields a null count without
                // consuming another Int.
                FendaTiaDiscountLabelModel(readString()!!, if (readInt() == 0) null else readInt(), readSerializable() as BigDecimal?)
            }
        }

        override fun newArray(size: Int): Array<FendaTiaDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
