/*
 * Parcels a CMS image as its link followed by width and height. CREATOR rebuilds it by reading the
 * same three values in the same order.
 */
package nl.ah.appie.component.cms.documenttypes.betacorner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A CMS image with its link and size.
 */
@Keep
data class Image(val link: String, val width: Int, val height: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(link)
            writeInt(width)
            writeInt(height)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image {
                // Arguments are evaluated left to right, so the first readInt is the width and the
                // second is the height. The !! throws on a null link.
                return Image(source.readString()!!, source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
