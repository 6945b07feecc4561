/*
 * A discount label carrying a description and an optional price, Parcelable so it can be passed
 * between Android components and compared by value. The parcel holds the description string
 * followed by the price as a serialized BigDecimal. createFromParcel reads them back in that
 * order.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class FallbackDiscountLabelModel(
    val price: BigDecimal?,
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
        // A null price goes through writeSerializable as null, so no presence flag is needed.
        dest.writeSerializable(price)
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FallbackDiscountLabelModel) return false
        if (defaultDescription != other.defaultDescription) return false
        if (price != other.price) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = defaultDescription.hashCode()
        // A null price hashes as 0, which matches equals, where two null prices are equal.
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "FallbackDiscountLabelModel(defaultDescription=$defaultDescription, price=$price)"
    }

    public companion object CREATOR : Parcelable.Creator<FallbackDiscountLabelModel> {
        public override fun createFromParcel(parcel: Parcel): FallbackDiscountLabelModel {
            return FallbackDiscountLabelModel(
                defaultDescription = parcel.readString()!!,
                price = parcel.readSerializable() as BigDecimal?
            )
        }

        public override fun newArray(size: Int): Array<FallbackDiscountLabelModel?> {
            return arrayOfNulls(size)
        }
    }
}
