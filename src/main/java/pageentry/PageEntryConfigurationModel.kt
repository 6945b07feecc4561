/*
 * Holds a page entry's background image and its colour and theme strings, and writes them to and
 * reads them from an Android Parcel. The creator must read the fields in exactly the order
 * writeToParcel writes them.
 */
package pageentry

import android.os.Parcel
import android.os.Parcelable
import app.image.VariantImageMap

data class PageEntryConfigurationModel(
    val backgroundImage: VariantImageMap?,
    val primaryColor: String?,
    val secondaryColor: String?,
    val textColor: String?,
    val theme: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag of 0 or 1 records whether image data follows, so the reader knows
        // whether to parse an image or use null.
        if (backgroundImage == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            backgroundImage.writeToParcel(parcel, flags)
        }
        with (parcel) {
            writeString(primaryColor)
            writeString(secondaryColor)
            writeString(textColor)
            writeString(theme)
        }
    }

    class PageEntryConfigurationModelCreator : Parcelable.Creator<PageEntryConfigurationModel> {
        override fun createFromParcel(parcel: Parcel) = PageEntryConfigurationModel(
            if (parcel.readInt() == 0) null else VariantImageMap.CREATOR.createFromParcel(parcel),
            (parcel.readString()),
            (parcel.readString()),
            (parcel.readString()),
            (parcel.readString()!!),
        )

        override fun newArray(size: Int) = arrayOfNulls<PageEntryConfigurationModel?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name the Parcelable framework
         * looks up.
         */
        @JvmField
        val CREATOR = PageEntryConfigurationModelCreator()
    }
}
