package app.image

import android.os.Parcel
import android.os.Parcelable

/**
 * The size variant of a content image, the key of [VariantImageMap]; UNKNOWN stands for a variant
 * the app does not map. Parcelled by name.
 */
enum class ImageSize : Parcelable {
    SMALLRETINA,
    SMALL,
    MEDIUM,
    MEDIUMRETINA,
    LARGE,
    LARGERETINA,
    XLRETINA,
    XL,
    FULL,
    ORIGINAL,
    UNKNOWN;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ImageSize> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ImageSize>(size)
    }
}
