/*
 * Holds a theme page header's id, title and image URLs and writes them to a Parcel as a long, a
 * string and a nested Parcelable. ThemePageHeaderArgsCreator reads them back in that same order.
 */
package app.models

import image.source.ImageSource

data class RecipeSearchThemePageHeaderArgs(
    val id: Long,
    val title: String,
    val images: ImageSource.Urls
) : android.os.Parcelable {

    class ThemePageHeaderArgsCreator : android.os.Parcelable.Creator<RecipeSearchThemePageHeaderArgs> {
        /**
         * This class's class loader is passed so that readParcelable can resolve ImageSource.Urls
         * when it rebuilds the images.
         */
        override fun createFromParcel(parcel: android.os.Parcel) = RecipeSearchThemePageHeaderArgs(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readParcelable<ImageSource.Urls>(RecipeSearchThemePageHeaderArgs::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<RecipeSearchThemePageHeaderArgs>(size)
    }

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(title)
        writeParcelable(images, flags)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<RecipeSearchThemePageHeaderArgs> = ThemePageHeaderArgsCreator()
    }
}
