/*
 * Carries a recipe search type and an optional category id between Android components as a
 * Parcelable. The enum is written by name and the id sits behind a presence flag, so the nested
 * creator can read the fields back in exactly the order they were written.
 */
package app.cookbook2

import android.os.Parcel
import android.os.Parcelable
import app.search5.RecipeSearchType

public data class CookbookCategoryOverviewArgs(
    val recipeSearchType: RecipeSearchType,
    val categoryId: Int?
) : Parcelable {
    class CookbookCategoryOverviewArgsCreator : Parcelable.Creator<CookbookCategoryOverviewArgs> {
        override fun createFromParcel(parcel: Parcel): CookbookCategoryOverviewArgs = with(parcel) {
            CookbookCategoryOverviewArgs(
                recipeSearchType = RecipeSearchType.valueOf(readString()!!),
                // a leading 0 marks a missing category id
                categoryId = if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int): Array<CookbookCategoryOverviewArgs?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeSearchType.name)
        // For example, id 7 writes 1 then 7, while a null id writes only 0; the creator must
        // consume the fields in this same order.
        categoryId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CookbookCategoryOverviewArgs> =
            CookbookCategoryOverviewArgsCreator()
    }
}
