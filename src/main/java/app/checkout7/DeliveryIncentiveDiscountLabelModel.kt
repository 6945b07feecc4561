/*
 * A discount label for a description with an optional money amount, Parcelable for passing between
 * Android components and compared by value. writeToParcel stores the description, then the amount
 * as a serialized BigDecimal, and createFromParcel must read them back in that order. Adding a
 * field therefore means changing both methods together.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class DeliveryIncentiveDiscountLabelModel(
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
        // A null amount serializes as null and is restored as null, so no presence flag is used.
        dest.writeSerializable(amount)
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryIncentiveDiscountLabelModel) return false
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
        return "DeliveryIncentiveDiscountLabelModel(defaultDescription=$defaultDescription, amount=$amount)"
    }

    public companion object CREATOR : Parcelable.Creator<DeliveryIncentiveDiscountLabelModel> {
        /**
         * The description is read first to match the write order. The non-null assertion fails if
         * that slot held a null string.
         */
        public override fun createFromParcel(parcel: Parcel): DeliveryIncentiveDiscountLabelModel {
            return DeliveryIncentiveDiscountLabelModel(
                defaultDescription = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal?
            )
        }

        public override fun newArray(size: Int): Array<DeliveryIncentiveDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
