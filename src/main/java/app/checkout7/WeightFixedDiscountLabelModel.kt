/*
 * A discount label with a description, an optional count, an optional price and an optional
 * unitType, parcelled in that order; description returns defaultDescription.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class WeightFixedDiscountLabelModel(override val defaultDescription: String, val count: Int?, val price: BigDecimal?, val unitType: UnitType?) : DiscountLabel2 {

    override val description: String
        get() = defaultDescription

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(defaultDescription)
            // Count is a flag then the value, e.g. 2 writes 1, 2 and null writes only 0.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeSerializable(price)
            // The unit type travels as its enum constant name behind the same kind of flag.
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

    companion object CREATOR : Parcelable.Creator<WeightFixedDiscountLabelModel> {
        override fun createFromParcel(parcel: Parcel): WeightFixedDiscountLabelModel {
            return parcel.run {
                // UnitType.valueOf throws IllegalArgumentException when the stored name matches no
                // current constant.
                WeightFixedDiscountLabelModel(readString()!!, if (readInt() == 0) null else readInt(), readSerializable() as BigDecimal?, if (readInt() != 0) UnitType.valueOf(readString()!!) else null)
            }
        }

        override fun newArray(size: Int): Array<WeightFixedDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
