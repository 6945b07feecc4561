/*
 * Reads a LoyaltyProgramImageSetModel from a Parcel in url, height, width order, turning each zero
 * flag into null.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

class LoyaltyProgramImageSetModelCreator : Parcelable.Creator<LoyaltyProgramImageSetModel> {
    override fun createFromParcel(from: Parcel): LoyaltyProgramImageSetModel {
        val url: String? = from.readString()
        // A 0 flag means no value follows, so the next int read is the width flag.
        val height = if ((from.readInt() != 0)) from.readInt() else null
        val width = if ((from.readInt() != 0)) from.readInt() else null
        return LoyaltyProgramImageSetModel(height, width, url)
    }

    override fun newArray(size: Int): Array<LoyaltyProgramImageSetModel?> {
        return arrayOfNulls<LoyaltyProgramImageSetModel>(size)
    }
}
