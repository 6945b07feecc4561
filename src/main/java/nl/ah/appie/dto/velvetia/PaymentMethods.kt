/*
 * Makes an optional Message and PaymentMethodsResult pair Parcelable by delegating to each part's
 * own writer and CREATOR.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaymentMethods(
    val message: Message? = null,
    val result: PaymentMethodsResult? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // An int flag precedes each part, 0 for null and 1 for present, telling the reader
            // whether a body follows.
            if (message == null) {
                writeInt(0)
            } else {
                writeInt(1)
                message.writeToParcel(this, flags)
            }
            if (result == null) {
                writeInt(0)
            } else {
                writeInt(1)
                result.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethods> {
        /**
         * Reads each flag and then a body only when it is non-zero, message before result,
         * matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethods = PaymentMethods(
            message = if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel),
            result = if (parcel.readInt() == 0) null else PaymentMethodsResult.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
    }
}
