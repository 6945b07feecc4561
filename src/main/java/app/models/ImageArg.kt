/*
 * Parcels an image reference as a nullable URL plus width and height ints. BrandArg embeds it
 * after a presence flag.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable

data class ImageArg(
    val url: String?,
    val width: Int,
    val height: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageArg> = object : Parcelable.Creator<ImageArg> {
            // The field order here must match writeToParcel: url, then width, then height. A null
            // url round-trips as null.
            override fun createFromParcel(parcel: Parcel) = ImageArg(
                url = parcel.readString(),
                width = parcel.readInt(),
                height = parcel.readInt()
            )

            override fun newArray(size: Int): Array<ImageArg?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }
}
