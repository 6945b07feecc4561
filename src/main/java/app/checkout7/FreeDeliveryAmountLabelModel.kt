/*
 * A discount label for a description plus an optional amount, made Parcelable for passing between
 * Android components and compared by value across both fields. writeToParcel and createFromParcel
 * share one layout: the description first, then the amount as a serialized BigDecimal. Changing
 * one side without the other shifts every later read.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class FreeDeliveryAmountLabelModel(
    val amount: BigDecimal?,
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
        // Null amounts are allowed and round-trip as null through serialization.
        dest.writeSerializable(amount)
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeDeliveryAmountLabelModel) return false
        if (defaultDescription != other.defaultDescription) return false
        if (amount != other.amount) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = defaultDescription.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "FreeDeliveryAmountLabelModel(defaultDescription=$defaultDescription, amount=$amount)"
    }

    public companion object CREATOR : Parcelable.Creator<FreeDeliveryAmountLabelModel> {
        public override fun createFromParcel(parcel: Parcel): FreeDeliveryAmountLabelModel {
            // The non-null assertion throws if the description slot held a null string.
            return FreeDeliveryAmountLabelModel(
                defaultDescription = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal?
            )
        }

        public override fun newArray(size: Int): Array<FreeDeliveryAmountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
