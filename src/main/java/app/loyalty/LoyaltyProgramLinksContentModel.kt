/*
 * Holds the optional terms-and-conditions and details strings and writes them to a Parcel;
 * LoyaltyProgramLinksContentModelCreator reads them back in the same order, so nulls survive the
 * round trip.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramLinksContentModel(
    val termsAndConditions: String?,
    val details: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(termsAndConditions)
        out.writeString(details)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramLinksContentModel> = LoyaltyProgramLinksContentModelCreator()
    }
}
