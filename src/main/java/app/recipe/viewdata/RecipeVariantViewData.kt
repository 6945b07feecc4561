/*
 * Describes one recipe variant and writes it to and reads it from an Android Parcel by hand, so
 * the field order in writeToParcel and createFromParcel must stay the same.
 */
package app.recipe.viewdata

import android.os.Parcel
import android.os.Parcelable
import image.source.ImageSource

data class RecipeVariantViewData(
    val id: Int,
    val title: String,
    val images: ImageSource.Urls,
    val cookTimeInMinutes: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = dest.run {
        writeInt(id)
        writeString(title)
        writeParcelable(images, flags)
        writeInt(cookTimeInMinutes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeVariantViewData> {
            // Reads the fields back in the order they were written: id, title, images, then cook
            // time. The class loader lets readParcelable find ImageSource.Urls, and the !! calls
            // throw if the title or images come back null.
            override fun createFromParcel(parcel: Parcel): RecipeVariantViewData =
                RecipeVariantViewData(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readParcelable<ImageSource.Urls>(RecipeVariantViewData::class.java.classLoader)!!,
                    parcel.readInt(),
                )

            override fun newArray(size: Int) = arrayOfNulls<RecipeVariantViewData>(size)
        }
    }
}
