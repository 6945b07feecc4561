/*
 * A discount label pairing a description with an optional count and an optional price; it is
 * written to an Android Parcel and rebuilt from one in that same order.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class XForPriceDiscountLabelModel(override val defaultDescription: String, val count: Int?, val price: BigDecimal?) : DiscountLabel2 {

    override val description: String
        get() = defaultDescription

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(defaultDescription)
            // A null count writes just a 0 flag; otherwise 1 then the count, so the reader knows
            // whether an Int follows.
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

    companion object CREATOR : Parcelable.Creator<XForPriceDiscountLabelModel> {
        override fun createFromParcel(parcel: Parcel): XForPriceDiscountLabelModel {
            return parcel.run {
                XForPriceDiscountLabelModel(readString()!!, if (readInt() == 0) null else readInt(), readSerializable() as BigDecimal?)
            }
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<XForPriceDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
