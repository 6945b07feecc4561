/*
 * Holds one FAQ question's title, text and optional link and writes them to a Parcel;
 * LoyaltyProgramFaqQuestionModelCreator reads them back in the same order.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramFaqQuestionModel(
    val title: String,
    val text: String,
    val link: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(to: Parcel, flags: Int) {
        to.writeString(title)
        to.writeString(text)
        to.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramFaqQuestionModel> = LoyaltyProgramFaqQuestionModelCreator()
    }
}
