/*
 * Parcels a grid lane by handing all reading and writing to its ThemeBannerGridLane, with no
 * fields of its own.
 */
package nl.ah.appie.component.cms.documenttypes.betacorner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A CMS grid lane holding a theme banner grid lane.
 */
@Keep
data class GridLane(val themeBannerGridLane: ThemeBannerGridLane) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Nothing else is written, so BetaCornerPage can read lanes back to back and each lane
            // consumes exactly its banner lane's data.
            themeBannerGridLane.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GridLane> {
            override fun createFromParcel(source: Parcel): GridLane {
                return GridLane(ThemeBannerGridLane.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<GridLane?> = arrayOfNulls(size)
        }
    }

}
