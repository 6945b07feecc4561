/*
 * Parcels a call to action's text, link and link type, storing the enum by its name as a string
 * and restoring it with valueOf.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyProgramCtaContentModel(
    val text: String?,
    val link: String?,
    val linkType: LinkType,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        LinkType.valueOf(parcel.readString()!!),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(link)
        // Storing the name rather than the ordinal means reordering the constants does not change
        // what is read back.
        dest.writeString(linkType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** How the call to action's link opens: as a deep link in the app or as a web page. */
    enum class LinkType {
        Deeplink,
        Weblink,
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyProgramCtaContentModel> {
        override fun createFromParcel(parcel: Parcel): LoyaltyProgramCtaContentModel {
            return LoyaltyProgramCtaContentModel(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyProgramCtaContentModel?> {
            return arrayOfNulls(size)
        }
    }
}
