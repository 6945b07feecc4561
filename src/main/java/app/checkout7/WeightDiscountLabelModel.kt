/*
 * Parcelable weight discount label with an optional count, price and unit type, parceled in the
 * same layout as the tiered labels: description, count flag and value, serialized price, then unit
 * flag and name.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

internal data class WeightDiscountLabelModel(
        override val defaultDescription: String,
        val count: Int?,
        val price: BigDecimal?,
        val unitType: UnitType?
) : DiscountLabel2 {

    /**
     * The type is inferred as String; as a body property, description stays out of equals,
     * hashCode and copy, yet it always equals defaultDescription.
     */
    override val description = defaultDescription

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        dest.writeSerializable(price)
        if (unitType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(unitType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightDiscountLabelModel> = object : Parcelable.Creator<WeightDiscountLabelModel> {
            // CREATOR mirrors writeToParcel: a 0 flag yields null without consuming a value, and
            // any other flag reads the Int or UnitType name that follows.
            override fun createFromParcel(parcel: Parcel) = WeightDiscountLabelModel(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else UnitType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<WeightDiscountLabelModel?> = arrayOfNulls(size)
        }
    }

}
