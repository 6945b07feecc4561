/*
 * Holds available and rejected payment method lists, an optional reject reason and Totals, and
 * moves them through a Parcel.
 */
package nl.ah.appie.dto.velvetia

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaymentMethodsResult(
    val available: List<String> = emptyList(),
    val rejectReason: String? = null,
    val rejected: List<String> = emptyList(),
    val totals: Totals = Totals(),
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Write order, available, reason, rejected, totals, must mirror createFromParcel, or
            // fields are read from the wrong offsets.
            writeStringList(available)
            writeString(rejectReason)
            writeStringList(rejected)
            // No presence flag is needed because totals is non-null and defaults to Totals().
            totals.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodsResult> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodsResult = PaymentMethodsResult(
            available = parcel.createStringArrayList(),
            rejectReason = parcel.readString(),
            rejected = parcel.createStringArrayList(),
            totals = Totals.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<PaymentMethodsResult?> = arrayOfNulls(size)
    }
}
