/*
 * Holds a recipe highlighted on a theme page and writes it to a Parcel field by field, and
 * ThemePageHighlightedRecipeArgsCreator reads it back in the same order. The images travel as a
 * nested Parcelable that carries its own type, while the author's fields are written inline.
 */
package app.models

import image.source.ImageSource
import kotlinx.parcelize.parcelableCreator

data class RecipeSearchThemePageHighlightedRecipeArgs(
    val id: Long,
    val title: String,
    val images: ImageSource.Urls,
    val isFavorite: Boolean,
    val cookingTimeInMinutes: Int,
    val author: RecipeAuthorArg,
    val shouldShowRecipeSource: Boolean,
    val productId: String
) : android.os.Parcelable {

    class ThemePageHighlightedRecipeArgsCreator :
        android.os.Parcelable.Creator<RecipeSearchThemePageHighlightedRecipeArgs> {
        /**
         * The author is read through the creator that kotlinx.parcelize's parcelableCreator
         * returns. That matches author.writeToParcel writing straight into this parcel with no
         * flag or class tag.
         */
        override fun createFromParcel(parcel: android.os.Parcel) = RecipeSearchThemePageHighlightedRecipeArgs(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readParcelable<ImageSource.Urls>(
                RecipeSearchThemePageHighlightedRecipeArgs::class.java.classLoader
            )!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcelableCreator<RecipeAuthorArg>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<RecipeSearchThemePageHighlightedRecipeArgs?>(size)
    }

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(title)
        writeParcelable(images, flags)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        writeInt(if (isFavorite) 1 else 0)
        writeInt(cookingTimeInMinutes)
        author.writeToParcel(dest, flags)
        writeInt(if (shouldShowRecipeSource) 1 else 0)
        writeString(productId)

        // Gives the with block a Unit result, as writeToParcel's return type requires.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<RecipeSearchThemePageHighlightedRecipeArgs> =
            ThemePageHighlightedRecipeArgsCreator()
    }
}
