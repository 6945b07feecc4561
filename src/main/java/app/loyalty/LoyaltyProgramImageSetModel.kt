/*
 * Holds one image's optional size and URL and writes it to a Parcel. Each nullable Int is preceded
 * by a presence flag, so LoyaltyProgramImageSetModelCreator can tell an absent value from zero.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.collections3.HandlerT

data class LoyaltyProgramImageSetModel(
    val height: Int?,
    val width: Int?,
    val url: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The layout is url, height flag and value, width flag and value; for height 480 and width
        // null it is url, 1, 480, 0.
        out.writeString(url)
        // writeIntPair writes the presence flag followed by the value
        if (height != null) HandlerT.writeIntPair(out, 1, height) else out.writeInt(0)
        if (width != null) HandlerT.writeIntPair(out, 1, width) else out.writeInt(0)
    }

    // Properties are listed in field order, which differs from the constructor order
    override fun toString(): String {
        return "LoyaltyProgramImageSetModel(url=$url, height=$height, width=$width)"
    }

    override fun hashCode(): Int {
        // Folds url, height and width into the hash in field order, with null parts counting as 0.
        var result = url?.hashCode() ?: 0
        result = result * 31 + (height?.hashCode() ?: 0)
        return result * 31 + (width?.hashCode() ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyProgramImageSetModel> = LoyaltyProgramImageSetModelCreator()
    }
}
