/*
 * Rebuilds a LoyaltyProgramStampContentModel from a Parcel: the flagged stampsPerCard, then the
 * stamp image list, then the empty image list, each list preceded by its own count.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.collections3.ParcelHelperS

class LoyaltyProgramStampContentModelCreator : Parcelable.Creator<LoyaltyProgramStampContentModel> {
    override fun createFromParcel(from: Parcel): LoyaltyProgramStampContentModel {
        // A 0 flag yields null and no value is read; a nonzero flag is followed by the count.
        val stampsPerCard = if ((from.readInt() != 0)) from.readInt() else null
        val stampImageCount = from.readInt()
        val stampImage = ArrayList<LoyaltyProgramImageSetModel>(stampImageCount)
        var i = 0
        // readInto reads one element into the list and returns the advanced index
        while (i != stampImageCount) i = ParcelHelperS.readInto(LoyaltyProgramImageSetModel.CREATOR, from, stampImage, i, 1)
        val emptyImageCount = from.readInt()
        val emptyImage = ArrayList<LoyaltyProgramImageSetModel>(emptyImageCount)
        // A separate counter starts again at 0 because this index tracks positions in emptyImage,
        // not in stampImage.
        var j = 0
        while (j != emptyImageCount) j = ParcelHelperS.readInto(LoyaltyProgramImageSetModel.CREATOR, from, emptyImage, j, 1)
        return LoyaltyProgramStampContentModel(stampsPerCard, stampImage, emptyImage)
    }

    override fun newArray(size: Int): Array<LoyaltyProgramStampContentModel?> {
        return arrayOfNulls<LoyaltyProgramStampContentModel>(size)
    }
}
