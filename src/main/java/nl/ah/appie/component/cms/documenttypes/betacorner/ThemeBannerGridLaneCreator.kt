/*
 * Rebuilds a ThemeBannerGridLane from a Parcel by reading the figure and then four strings in the
 * order writeToParcel wrote them.
 */
package nl.ah.appie.component.cms.documenttypes.betacorner

import android.os.Parcel
import android.os.Parcelable

class ThemeBannerGridLaneCreator : Parcelable.Creator<ThemeBannerGridLane> {
    /**
     * Named arguments run in the order written, so this list fixes the read order; a null string
     * makes the matching !! throw.
     */
    override fun createFromParcel(parcel: Parcel) = ThemeBannerGridLane(
        figure = Figure.CREATOR.createFromParcel(parcel),
        link = parcel.readString()!!,
        themeLinkType = parcel.readString()!!,
        themeText = parcel.readString()!!,
        title = parcel.readString()!!
    )

    override fun newArray(size: Int): Array<ThemeBannerGridLane?> = arrayOfNulls(size)
}
