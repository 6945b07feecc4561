/*
 * A discount label with a description, an optional count, an optional amount and an optional
 * unitType, parcelled in that order; description returns defaultDescription unchanged.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class XWithReductionDiscountLabelModel(override val defaultDescription: String, val count: Int?, val amount: BigDecimal?, val unitType: UnitType?) : DiscountLabel2 {

    override val description: String
        get() = defaultDescription

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(defaultDescription)
            // Count becomes flag plus value, e.g. null writes 0 only and 5 writes 1, 5.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeSerializable(amount)
            // The unit type is stored by enum constant name behind a 0/1 flag, so a null unitType
            // adds just one Int.
            if (unitType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(unitType.name)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<XWithReductionDiscountLabelModel> {
        override fun createFromParcel(parcel: Parcel): XWithReductionDiscountLabelModel {
            return parcel.run {
                // Reads mirror the write order; UnitType.valueOf throws IllegalArgumentException
                // for a name that matches no constant.
                XWithReductionDiscountLabelModel(readString()!!, if (readInt() == 0) null else readInt(), readSerializable() as BigDecimal?, if (readInt() != 0) UnitType.valueOf(readString()!!) else null)
            }
        }

        override fun newArray(size: Int): Array<XWithReductionDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
