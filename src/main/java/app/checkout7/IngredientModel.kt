/*
 * Holds an ingredient of a recipe as a list row that can also be parcelled. The row fields are
 * computed from the three constructor values, and the parcel stores only those three.
 */
package app.checkout7

import android.os.Parcel
import android.os.Parcelable
import app.listing.ListItem

data class IngredientModel(
    val recipeId: Long,
    val searchTerm: String,
    override val title: String
) : Parcelable, ListItem {
    override val subtitle: String
        get() = "RCT"
    /**
     * Joins title and recipe id with no separator, so title "Salt" and recipeId 12 give "Salt12".
     */
    override val id: String
        get() = title + recipeId
    override val imageUrl: String
        get() = "RCT"
    override val detail: String
        get() = searchTerm

    /**
     * Rows match on id alone, so two ingredients that differ only in searchTerm count as the same
     * item.
     */
    override fun isSameItem(other: ListItem): Boolean {
        return other is IngredientModel && id == other.id
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(recipeId)
        dest.writeString(searchTerm)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IngredientModel> = object : Parcelable.Creator<IngredientModel> {
            // Reads must follow the write order of id, searchTerm, title. The !! throws if either
            // string comes back null.
            override fun createFromParcel(`in`: Parcel) = IngredientModel(`in`.readLong(), `in`.readString()!!, `in`.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<IngredientModel>(size)
        }
    }
}
