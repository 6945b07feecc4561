/*
 * Parcelable discount label with a description, an optional price and an optional unit type, but
 * no count; the parcel holds the description, the serialized price, then a unit flag and name.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

internal data class UnitFixedPriceDiscountLabelModel(
        override val defaultDescription: String,
        val price: BigDecimal?,
        val unitType: UnitType?
) : DiscountLabel2 {

    override val description: String = defaultDescription

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        // A null price is allowed here because writeSerializable writes a null marker that
        // readSerializable returns as null.
        dest.writeSerializable(price)
        // Flag 0 means no unit; flag 1 is followed by the UnitType name, which must match a
        // constant when read back.
        if (unitType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(unitType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitFixedPriceDiscountLabelModel> = object : Parcelable.Creator<UnitFixedPriceDiscountLabelModel> {
            override fun createFromParcel(parcel: Parcel) = UnitFixedPriceDiscountLabelModel(
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else UnitType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<UnitFixedPriceDiscountLabelModel?> = arrayOfNulls(size)
        }
    }

}
