/*
 * A discount label holding an optional percentage next to its description, parcelled for passing
 * between Android components and compared by value. writeToParcel puts the description first and
 * the percentage second as a serialized object. createFromParcel must read them in that same
 * order, or the fields would be swapped or misread.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class BundleBulkDiscountLabelModel(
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
        // A null percentage is written as a serialized null, so it reads back as null without a
        // separate presence flag.
        dest.writeSerializable(percentage)
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleBulkDiscountLabelModel) return false
        if (defaultDescription != other.defaultDescription) return false
        if (percentage != other.percentage) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = defaultDescription.hashCode()
        // Folds in the percentage with the usual 31 multiplier, and a null percentage contributes
        // 0. BigDecimal equality also compares scale, so labels with 1.0 and 1.00 are unequal and
        // may hash differently.
        result = 31 * result + (percentage?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "BundleBulkDiscountLabelModel(defaultDescription=$defaultDescription, percentage=$percentage)"
    }

    public companion object CREATOR : Parcelable.Creator<BundleBulkDiscountLabelModel> {
        public override fun createFromParcel(parcel: Parcel): BundleBulkDiscountLabelModel {
            return BundleBulkDiscountLabelModel(
                defaultDescription = parcel.readString()!!,
                percentage = parcel.readSerializable() as BigDecimal?
            )
        }

        public override fun newArray(size: Int): Array<BundleBulkDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
