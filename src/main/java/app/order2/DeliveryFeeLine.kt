/*
 * Fee line pairing a label with a BigDecimal amount, written to and rebuilt from a Parcel.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class DeliveryFeeLine(
  val amount: BigDecimal,
  val label: String
) : AbstractParcelable() {

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliveryFeeLineModel(label=$label, amount=$amount)"
    }

    /**
     * Label first, then the amount as a Serializable; DeliveryFeeLineCreator must read them in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeSerializable(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryFeeLine> = DeliveryFeeLineCreator()
    }

    class DeliveryFeeLineCreator : Parcelable.Creator<DeliveryFeeLine> {

        override fun createFromParcel(parcel: Parcel): DeliveryFeeLine {
            // A null label in the parcel throws here through !!, since the constructor takes a
            // non-null String.
            val label = parcel.readString()!!

            val amount = parcel.readSerializable() as BigDecimal

            // The constructor order is amount then label, the reverse of the parcel order.
            return DeliveryFeeLine(amount, label)
        }

        override fun newArray(size: Int): Array<DeliveryFeeLine?> {
            return arrayOfNulls(size)
        }
    }
}
