/*
 * Parcelable image reference made of a nullable url plus width and height, flattened as a string
 * followed by two ints.
 */
package app.image

import android.os.Parcel
import android.os.Parcelable

data class ImageModel(
    val url: String? = "",
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ImageModel> {
        /**
         * Fields are read in the order writeToParcel writes them; a null url round-trips as null,
         * although the default url is an empty string.
         */
        override fun createFromParcel(parcel: Parcel) = ImageModel(
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ImageModel>(size)
    }
}
