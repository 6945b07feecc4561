/*
 * Holds stamp-card settings: an optional stamps-per-card count and two lists of image sets. They
 * are written to a Parcel as a flagged Int followed by two separately counted lists, which
 * LoyaltyProgramStampContentModelCreator reads back in the same order.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.collections3.HandlerT
import support.parcel.ParcelListWriter

data class LoyaltyProgramStampContentModel(
    val stampsPerCard: Int?,
    val stampImage: List<LoyaltyProgramImageSetModel>,
    val emptyImage: List<LoyaltyProgramImageSetModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeIntPair writes the presence flag followed by the value
        if (stampsPerCard != null) HandlerT.writeIntPair(out, 1, stampsPerCard) else out.writeInt(0)
        // write stores the list size and returns an iterator over the elements
        ParcelListWriter.write(stampImage, out)
            .forEachRemaining { (it as LoyaltyProgramImageSetModel).writeToParcel(out, flags) }
        // emptyImage carries its own count so the reader knows where the first list ends; two
        // stamp images and no empty images write 2, two image sets, then 0.
        ParcelListWriter.write(emptyImage, out)
            .forEachRemaining { (it as LoyaltyProgramImageSetModel).writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramStampContentModel> = LoyaltyProgramStampContentModelCreator()
    }
}
