/*
 * Describes a completed order and makes it Parcelable by hand. writeToParcel and createFromParcel
 * must handle the same ten fields in the same order. Booleans travel as 1/0 ints, nested models as
 * Parcelables, the closing time as a Serializable and the payment method by its enum name. Only
 * address may come back null, and every other nested read is forced non-null.
 */
package app.checkout.payment

import android.os.Parcel
import android.os.Parcelable
import app.checkout7.AddressModel
import app.image.DateTimeRangeModel
import app.order2.OrderType
import java.time.LocalDateTime
import payment.model.PaymentMethod

data class OrderCompleted(
  val orderId: Long,
  val isNewOrder: Boolean,
  val isBelowMov: Boolean,
  val isSynoVex: Boolean,
  val deliveryTimeSlot: DateTimeRangeModel,
  val deliveryType: OrderType,
  val address: AddressModel?,
  val closingDateTime: LocalDateTime,
  val paymentMethod: PaymentMethod,
  val hasSkippedPayment: Boolean,
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * Booleans are written as ints, so isNewOrder true writes 1. On reading, any nonzero value
   * counts as true.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(orderId)
    dest.writeInt(if (isNewOrder) 1 else 0)
    dest.writeInt(if (isBelowMov) 1 else 0)
    dest.writeInt(if (isSynoVex) 1 else 0)
    dest.writeParcelable(deliveryTimeSlot, flags)
    dest.writeParcelable(deliveryType, flags)
    dest.writeParcelable(address, flags)
    dest.writeSerializable(closingDateTime)
    // The method is stored by name. On reading, valueOf throws if the name matches no
    // PaymentMethod constant.
    dest.writeString(paymentMethod.name)
    dest.writeInt(if (hasSkippedPayment) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<OrderCompleted> {
    /**
     * Each nested Parcelable is read with this class's loader. The !! throws if a required one
     * reads back null.
     */
    override fun createFromParcel(parcel: Parcel): OrderCompleted {
      return OrderCompleted(
          orderId = parcel.readLong(),
          isNewOrder = parcel.readInt() != 0,
          isBelowMov = parcel.readInt() != 0,
          isSynoVex = parcel.readInt() != 0,
          deliveryTimeSlot = parcel.readParcelable(OrderCompleted::class.java.classLoader)!!,
          deliveryType = parcel.readParcelable(OrderCompleted::class.java.classLoader)!!,
          address = parcel.readParcelable(OrderCompleted::class.java.classLoader),
          closingDateTime = parcel.readSerializable() as LocalDateTime,
          paymentMethod = PaymentMethod.valueOf(parcel.readString()!!),
          hasSkippedPayment = parcel.readInt() != 0,
      )
    }

    override fun newArray(size: Int): Array<OrderCompleted?> {
      return arrayOfNulls(size)
    }
  }
}
