/*
 * Holds one payment of an order and moves it across a Parcel. writeToParcel writes the amount
 * first through Amount2's own writer, then the paid-with string, then the names of the two enums.
 * createFromParcel must read them back in exactly that sequence, starting with Amount2.CREATOR, or
 * every later field is misread.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable

/**
 * One payment of an order (its amount, method and status), parcelled inside OrderModel; CREATOR
 * reads the fields back in the order writeToParcel writes them.
 */
data class OrderPaymentInfo(
    val totalAmount: Amount2,
    val paidWith: String?,
    val paymentMethod: PaymentMethod,
    val status: PaymentStatus2,
) : Parcelable {

    enum class PaymentMethod {
        PAY_AT_DELIVERY,
        DCT,
        IDEAL,
    }

    enum class PaymentStatus2 {
        NEW,
        PENDING,
        READY_FOR_CAPTURE,
        COMPLETED,
        DECLINED,
        CANCELLED,
        TECHNICAL_ERROR,
        FAILED,
        READY_FOR_AUTHORIZATION,
        PAYMENT_AUTHORIZED,
        TIMEOUT,
    }

    override fun describeContents(): Int = 0

    /**
     * Both enums are written by constant name, so renaming a constant makes valueOf throw
     * IllegalArgumentException when an older parcel is read back. paidWith may be written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        totalAmount.writeToParcel(dest, flags)
        dest.writeString(paidWith)
        dest.writeString(paymentMethod.name)
        dest.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPaymentInfo> = object : Parcelable.Creator<OrderPaymentInfo> {
            // A null method or status string makes the !! throw, so only parcels written by
            // writeToParcel are expected here.
            override fun createFromParcel(source: Parcel): OrderPaymentInfo = OrderPaymentInfo(
                Amount2.CREATOR.createFromParcel(source),
                source.readString(),
                PaymentMethod.valueOf(source.readString()!!),
                PaymentStatus2.valueOf(source.readString()!!),
            )

            override fun newArray(size: Int): Array<OrderPaymentInfo?> = arrayOfNulls(size)
        }
    }
}
