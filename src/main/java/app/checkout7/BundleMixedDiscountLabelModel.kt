/*
 * A discount label pairing a description with an optional percentage, Parcelable so it can cross
 * Android component boundaries and compared by value. Its parcel layout is the description string,
 * then the percentage as a serialized BigDecimal. The CREATOR reads the two back in exactly that
 * order.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class BundleMixedDiscountLabelModel(
    val percentage: BigDecimal?,
    override val defaultDescription: String
) : DiscountLabel2 {
    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(defaultDescription)
        // writeSerializable accepts null, so a missing percentage needs no extra flag and is
        // restored as null by the cast in createFromParcel.
        dest.writeSerializable(percentage)
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleMixedDiscountLabelModel) return false
        if (defaultDescription != other.defaultDescription) return false
        // BigDecimal equals also compares scale, so percentages of 10 and 10.0 make two labels
        // unequal.
        if (percentage != other.percentage) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = defaultDescription.hashCode()
        result = 31 * result + (percentage?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "BundleMixedDiscountLabelModel(defaultDescription=$defaultDescription, percentage=$percentage)"
    }

    public companion object CREATOR : Parcelable.Creator<BundleMixedDiscountLabelModel> {
        public override fun createFromParcel(parcel: Parcel): BundleMixedDiscountLabelModel {
            return BundleMixedDiscountLabelModel(
                defaultDescription = parcel.readString()!!,
                percentage = parcel.readSerializable() as BigDecimal?
            )
        }

        public override fun newArray(size: Int): Array<BundleMixedDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
