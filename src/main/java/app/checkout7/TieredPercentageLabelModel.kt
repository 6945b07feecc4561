/*
 * Parcelable tiered percentage discount label with an optional count, percentage and unit type.
 * writeToParcel lays them out as description, count flag and value, serialized percentage, then
 * unit flag and name, and CREATOR must read them back in exactly that order.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

internal data class TieredPercentageLabelModel(
        override val defaultDescription: String,
        val count: Int?,
        val percentage: BigDecimal?,
        val unitType: UnitType?
) : DiscountLabel2 {

    override val description: String = defaultDescription

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        // writeSerializable accepts null, so a missing percentage round-trips as null without a
        // separate flag.
        dest.writeSerializable(percentage)
        if (unitType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The unit is stored by enum name; on reading, UnitType.valueOf throws if the name
            // matches no constant.
            dest.writeString(unitType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TieredPercentageLabelModel> = object : Parcelable.Creator<TieredPercentageLabelModel> {
            override fun createFromParcel(parcel: Parcel) = TieredPercentageLabelModel(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else UnitType.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<TieredPercentageLabelModel?> = arrayOfNulls(size)
        }
    }

}
