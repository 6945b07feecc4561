/*
 * Holds one theme banner grid lane and flattens it into an Android Parcel; reading it back is
 * delegated to ThemeBannerGridLaneCreator, which must read the fields in the same order.
 */
package nl.ah.appie.component.cms.documenttypes.betacorner

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ThemeBannerGridLane(
    val figure: Figure,
    val link: String,
    val themeLinkType: String,
    val themeText: String,
    val title: String
) : Parcelable {
    /**
     * Android finds the creator through this companion named CREATOR, which forwards both methods
     * to ThemeBannerGridLaneCreator.
     */
    companion object CREATOR : Parcelable.Creator<ThemeBannerGridLane> by ThemeBannerGridLaneCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The figure writes itself first with no null marker, then the four strings follow in the
        // creator's read order.
        figure.writeToParcel(out, flags)
        out.writeString(link)
        out.writeString(themeLinkType)
        out.writeString(themeText)
        out.writeString(title)
    }
}
