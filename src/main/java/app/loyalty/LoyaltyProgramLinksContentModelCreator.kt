/*
 * Reads a LoyaltyProgramLinksContentModel back from a Parcel. Both strings are nullable, so the
 * readString results pass through without assertions, in the termsAndConditions-then-details order
 * they were written.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

class LoyaltyProgramLinksContentModelCreator : Parcelable.Creator<LoyaltyProgramLinksContentModel> {
    override fun createFromParcel(from: Parcel): LoyaltyProgramLinksContentModel? {
        val termsAndConditions: String? = from.readString()
        val details: String? = from.readString()
        return LoyaltyProgramLinksContentModel(termsAndConditions, details)
    }

    override fun newArray(size: Int): Array<LoyaltyProgramLinksContentModel?> {
        return arrayOfNulls<LoyaltyProgramLinksContentModel>(size)
    }
}
