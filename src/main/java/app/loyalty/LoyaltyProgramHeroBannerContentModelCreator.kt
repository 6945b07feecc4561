/*
 * Rebuilds a LoyaltyProgramHeroBannerContentModel from a Parcel: the title, then the nested
 * configuration, then the counted list of image sets.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.collections3.ParcelHelperS
import pageentry.PageEntryConfigurationModel

class LoyaltyProgramHeroBannerContentModelCreator : Parcelable.Creator<LoyaltyProgramHeroBannerContentModel> {
    override fun createFromParcel(from: Parcel): LoyaltyProgramHeroBannerContentModel {
        val title: String? = from.readString()
        // The model class's class loader resolves the configuration class from the name that
        // writeParcelable stored; if null was written, null comes back.
        val themeConfiguration: PageEntryConfigurationModel? = from.readParcelable<PageEntryConfigurationModel>(
            LoyaltyProgramHeroBannerContentModel::class.java.getClassLoader()
        )
        val imageCount = from.readInt()
        // Capacity is pre-sized to the count, and a count of 0 leaves the list empty.
        val images = ArrayList<LoyaltyProgramImageSetModel>(imageCount)
        var i = 0
        // readInto reads one element into the list and returns the advanced index
        while (i != imageCount) i = ParcelHelperS.readInto(LoyaltyProgramImageSetModel.CREATOR, from, images, i, 1)
        return LoyaltyProgramHeroBannerContentModel(title, themeConfiguration, images)
    }

    override fun newArray(size: Int): Array<LoyaltyProgramHeroBannerContentModel?> {
        return arrayOfNulls<LoyaltyProgramHeroBannerContentModel>(size)
    }
}
