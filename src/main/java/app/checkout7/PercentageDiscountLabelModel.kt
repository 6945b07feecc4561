/*
 * Carries a discount label with an optional percentage and a default description. It is parcelled
 * as the description, then the percentage as a serialized object.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PercentageDiscountLabelModel(
    val percentage: BigDecimal?,
    override val defaultDescription: String
) : DiscountLabel2 {

    // The description comes first here, ahead of the percentage
    override fun hashCode(): Int {
        // BigDecimal equality and hashing depend on scale, so percentages of 10.0 and 10.00 make
        // unequal labels.
        var result = defaultDescription.hashCode()
        result = 31 * result + (percentage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PercentageDiscountLabelModel(defaultDescription=$defaultDescription, percentage=$percentage)"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(defaultDescription)
        // A null percentage is accepted here and comes back as null through the nullable cast in
        // the CREATOR.
        dest.writeSerializable(percentage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PercentageDiscountLabelModel> =
            object : Parcelable.Creator<PercentageDiscountLabelModel> {
                override fun createFromParcel(`in`: Parcel): PercentageDiscountLabelModel {
                    // The read order mirrors the write order, and a null description throws
                    // IllegalStateException.
                    val description = checkNotNull(`in`.readString())
                    val percentage = `in`.readSerializable() as BigDecimal?
                    return PercentageDiscountLabelModel(percentage, description)
                }

                override fun newArray(size: Int): Array<PercentageDiscountLabelModel?> =
                    arrayOfNulls(size)
            }
    }
}
