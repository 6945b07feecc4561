/*
 * Summary of an order: its id plus an optional payment method and two optional prices, with value
 * equality and a hand-written Parcel format. Each nullable field is preceded by an int presence
 * flag, and OrderDetailsCreator reads the id, payment method, total price and post-delivery price
 * in the same order that writeToParcel writes them.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable

class OrderDetails(
  val orderId: Long,
  val paymentMethod: OrderPaymentInfo.PaymentMethod?,
  val totalPrice: Double?,
  val totalPriceAfterDelivery: Double?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        // The payment method enum is stored by its constant name, so a parcel only reads back
        // while that name still exists in PaymentMethod.
        if (paymentMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(paymentMethod.name)
        }

        // Example: totalPrice 12.5 with totalPriceAfterDelivery null writes 1, 12.5, then 0; a
        // null field writes only its 0 flag and no placeholder double.
        if (totalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalPrice)
        }

        if (totalPriceAfterDelivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalPriceAfterDelivery)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetails) return false

        if (orderId != other.orderId) return false
        if (paymentMethod != other.paymentMethod) return false
        if (totalPrice != other.totalPrice) return false
        if (totalPriceAfterDelivery != other.totalPriceAfterDelivery) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        // Null fields contribute 0, so each step takes 31 times the running result plus the
        // field's hash, starting from the id's hash.
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (totalPriceAfterDelivery?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderDetailsModel(orderId=$orderId, paymentMethod=$paymentMethod, totalPrice=$totalPrice, totalPriceAfterDelivery=$totalPriceAfterDelivery)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = OrderDetailsCreator()
    }

    class OrderDetailsCreator : Parcelable.Creator<OrderDetails> {

        override fun createFromParcel(parcel: Parcel): OrderDetails {
            val orderId = parcel.readLong()
            val paymentMethod =
                when (parcel.readInt() != 0) {
                    true -> {
                        // valueOf throws IllegalArgumentException when the stored name matches no
                        // PaymentMethod constant, and a null string after a set flag throws
                        // through !!.
                        OrderPaymentInfo.PaymentMethod.valueOf(parcel.readString()!!)
                    }
                    false -> {
                        null
                    }
                }

            val totalPrice =
                when (parcel.readInt() != 0) {
                    true -> {
                        parcel.readDouble()
                    }
                    false -> {
                        null
                    }
                }

            val totalPriceAfterDelivery =
                when (parcel.readInt() != 0) {
                    true -> {
                        parcel.readDouble()
                    }
                    false -> {
                        null
                    }
                }

            return OrderDetails(
                orderId,
                paymentMethod,
                totalPrice,
                totalPriceAfterDelivery
            )
        }

        override fun newArray(size: Int): Array<OrderDetails?> {
            return arrayOfNulls(size)
        }
    }
}
