/*
 * Holds a hero banner's optional title, optional theme configuration and image sets, and writes
 * them to a Parcel for LoyaltyProgramHeroBannerContentModelCreator to read back in the same order.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import pageentry.PageEntryConfigurationModel
import support.parcel.ParcelListWriter

data class LoyaltyProgramHeroBannerContentModel(
    val title: String?,
    val themeConfiguration: PageEntryConfigurationModel?,
    val image: List<LoyaltyProgramImageSetModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // writeParcelable records the class name before the contents and writes a marker for null,
        // so the reader can either rebuild the object or return null.
        out.writeParcelable(themeConfiguration, flags)
        // write stores the list size and returns an iterator over the elements
        ParcelListWriter.write(image, out)
            .forEachRemaining { (it as LoyaltyProgramImageSetModel).writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramHeroBannerContentModel> = LoyaltyProgramHeroBannerContentModelCreator()
    }
}
