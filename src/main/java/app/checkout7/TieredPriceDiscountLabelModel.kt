/*
 * Parcelable tiered price discount label with an optional count, price and unit type; its parcel
 * layout is description, count flag plus value, serialized price, then unit flag plus name.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

internal data class TieredPriceDiscountLabelModel(
        override val defaultDescription: String,
        val count: Int?,
        val price: BigDecimal?,
        val unitType: UnitType?
) : DiscountLabel2 {

    override val description: String = defaultDescription

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        // A presence flag precedes the count: count 2 is written as 1 then 2, and null as a lone
        // 0, which CREATOR checks before reading further.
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
        val CREATOR: Parcelable.Creator<TieredPriceDiscountLabelModel> = object : Parcelable.Creator<TieredPriceDiscountLabelModel> {
            // Reads follow the write order exactly; a skipped or extra read shifts every later
            // field.
            override fun createFromParcel(parcel: Parcel) = TieredPriceDiscountLabelModel(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else UnitType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<TieredPriceDiscountLabelModel?> = arrayOfNulls(size)
        }
    }

}
