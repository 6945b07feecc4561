package app.checkout7

import app.listing.ListItem
import android.os.Parcel
import android.os.Parcelable

/**
 * Smart note shown as a list item, with the term to search for.
 */
data class ObvaBexModel(
    val obvaBex: String,
    val searchTerm: String,
    val bonus: Boolean
) : ListItem, Parcelable {

    // ListItem
    override val id get() = obvaBex
    override val title get() = obvaBex
    override val subtitle get() = "TXT"
    override val imageUrl get() = "TXT"
    override val detail get() = searchTerm
    /**
     * Two notes are the same item when their obvaBex text matches, even if searchTerm or bonus
     * differ, so list diffing updates them in place.
     */
    override fun isSameItem(other: ListItem) = (other === this) || ((other as? ObvaBexModel)?.obvaBex == obvaBex)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(obvaBex)
        dest.writeString(searchTerm)
        // Parcel has no boolean write here, so bonus goes as 1 or 0 and reads back as non-zero.
        dest.writeInt(if (bonus) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObvaBexModel> {

            // Read order must match writeToParcel: obvaBex, searchTerm, then the bonus int.
            override fun createFromParcel(source: Parcel) = ObvaBexModel(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<ObvaBexModel?> = arrayOfNulls(size)
        }
    }
}
