/*
 * Reads a LoyaltyProgramFaqQuestionModel back from a Parcel in the title, text, link order that
 * its writeToParcel uses.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

class LoyaltyProgramFaqQuestionModelCreator : Parcelable.Creator<LoyaltyProgramFaqQuestionModel> {
    override fun createFromParcel(from: Parcel): LoyaltyProgramFaqQuestionModel? {
        // title and text were written from non-null properties, so these assertions hold, while
        // link may be null.
        val title = from.readString()!!
        val text = from.readString()!!
        val link = from.readString()
        return LoyaltyProgramFaqQuestionModel(title, text, link)
    }

    override fun newArray(size: Int): Array<LoyaltyProgramFaqQuestionModel?> {
        return arrayOfNulls(size)
    }
}
