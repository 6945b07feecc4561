/*
 * A discount label for a description with an optional count and an optional UnitType, Parcelable
 * for passing between Android components and compared by value on all three fields. Each nullable
 * field goes into the parcel as an int presence flag followed by its value, with the unit type
 * stored as its enum name. createFromParcel reads the flags and values in exactly the write order.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable

class FreeDeliveryCountLabelModel(
    override val defaultDescription: String,
    val count: Int?,
    val unitType: UnitType?
) : DiscountLabel2 {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(defaultDescription)
        // nullable values are written as a presence flag followed by the value
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (unitType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name, so renaming a UnitType constant makes parcels written
            // before the rename fail to read back.
            dest.writeString(unitType.name)
        }
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeDeliveryCountLabelModel) return false
        if (defaultDescription != other.defaultDescription) return false
        if (count != other.count) return false
        if (unitType != other.unitType) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = defaultDescription.hashCode()
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (unitType?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "FreeDeliveryCountLabelModel(defaultDescription=$defaultDescription, count=$count, unitType=$unitType)"
    }

    public companion object CREATOR : Parcelable.Creator<FreeDeliveryCountLabelModel> {
        public override fun createFromParcel(parcel: Parcel): FreeDeliveryCountLabelModel {
            // For count 2 and no unit, the parcel holds 1, 2, 0. Each flag decides whether the
            // next slot is read. valueOf throws if the stored name matches no UnitType constant.
            return FreeDeliveryCountLabelModel(
                defaultDescription = parcel.readString()!!,
                count = if (parcel.readInt() == 0) null else parcel.readInt(),
                unitType = if (parcel.readInt() != 0) UnitType.valueOf(parcel.readString()!!) else null
            )
        }

        public override fun newArray(size: Int): Array<FreeDeliveryCountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
