/*
 * Parcels the arguments for a checkout screen: a deeplink flag and an optional
 * DctEnrollmentResult. Both have defaults, so callers can pass only what applies.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

data class CheckoutArgs(
    val isOrderOverviewDeeplink: Boolean = false,

    val dctEnrollmentResult: DctEnrollmentResult? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutArgs> = object : Parcelable.Creator<CheckoutArgs> {
            // The Boolean travels as an int, with 1 for true, and any nonzero value reads back as
            // true. A second int, 0 or 1, says whether a DctEnrollmentResult follows, matching the
            // order writeToParcel uses.
            override fun createFromParcel(parcel: Parcel) = CheckoutArgs(
                isOrderOverviewDeeplink = parcel.readInt() != 0,
                dctEnrollmentResult = if (parcel.readInt() == 0) {
                    null
                } else {
                    DctEnrollmentResult.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<CheckoutArgs?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOrderOverviewDeeplink) 1 else 0)
        dctEnrollmentResult?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0
}
