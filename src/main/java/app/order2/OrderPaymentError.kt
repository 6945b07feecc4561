/*
 * Carries a payment error's code, message and title, and writes them to a Parcel as three strings
 * in that order, which CREATOR reads back in the same order.
 */
package app.order2

import android.os.Parcel
import android.os.Parcelable

data class OrderPaymentError(
    val code: String,
    val message: String,
    val title: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderPaymentError> = object : Parcelable.Creator<OrderPaymentError> {
            override fun createFromParcel(source: Parcel): OrderPaymentError {
                // Each string is asserted non-null with !!, so a parcel holding null for any of
                // them throws on read.
                return OrderPaymentError(source.readString()!!, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<OrderPaymentError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
