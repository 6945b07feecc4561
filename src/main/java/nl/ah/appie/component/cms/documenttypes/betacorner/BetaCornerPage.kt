/*
 * Parcels a CMS page as its title, then the number of lanes, then each GridLane in turn. CREATOR
 * reads the same sequence and uses the count to know how many lanes to rebuild.
 */
package nl.ah.appie.component.cms.documenttypes.betacorner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A CMS page with a title and its grid lanes.
 */
@Keep
data class BetaCornerPage(val title: String, val gridLanes: List<GridLane>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            // The count tells createFromParcel where the lane list ends. For example, 2 is
            // followed by exactly two lanes' data.
            writeInt(gridLanes.size)
            gridLanes.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BetaCornerPage> {
            override fun createFromParcel(source: Parcel): BetaCornerPage {
                val title = source.readString()!!
                val size = source.readInt()
                val gridLanes = ArrayList<GridLane>(size)
                // Each lane reads its fields from the current parcel position, so lanes must be
                // read in the order they were written.
                repeat(size) { gridLanes.add(GridLane.CREATOR.createFromParcel(source)) }
                return BetaCornerPage(title, gridLanes)
            }

            override fun newArray(size: Int): Array<BetaCornerPage?> = arrayOfNulls(size)
        }
    }
}
