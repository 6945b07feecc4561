/*
 * Carries the filters, optional sort option and optional sub-taxonomy name for a taxonomy product
 * list as a Parcelable. writeToParcel writes them in order and DeeplinkDataCreator reads them back
 * in that same order. The filter map is prefixed by its size, and the sort option sits behind a
 * presence flag.
 */
package app.search2

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyProductListDeeplinkData(
    val filters: Map<String, List<String>>,
    val sortOption: SortOption?,
    val subTaxonomyName: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyProductListDeeplinkData> = DeeplinkDataCreator()
    }

    class DeeplinkDataCreator : Parcelable.Creator<TaxonomyProductListDeeplinkData> {
        override fun createFromParcel(source: Parcel): TaxonomyProductListDeeplinkData {
            val filtersSize = source.readInt()
            val filtersMap = buildMap(filtersSize) {
                repeat(filtersSize) {
                    val key = source.readString()
                    val value = source.createStringArrayList()

                    // A null list read back is stored as an empty list, and a repeated key keeps
                    // only the last list read.
                    this[key ?: ""] = value ?: emptyList()
                }
            }
            // 0 marks a missing sort option, otherwise its name follows
            val sortOptionString = source.readInt()
            val sortOption = if(sortOptionString == 0) null else SortOption.valueOf(source.readString()!!)
            val subTaxonomyName = source.readString()
            return TaxonomyProductListDeeplinkData(
                filters = filtersMap,
                sortOption = sortOption,
                subTaxonomyName = subTaxonomyName
            )
        }

        override fun newArray(size: Int): Array<TaxonomyProductListDeeplinkData?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(filters.size)
        filters.forEach {
            dest.writeString(it.key)
            dest.writeStringList(it.value)
        }
        // The flag lets a null sortOption travel: null writes only 0, and the reader then skips
        // the name, while a set option writes 1 followed by its name.
        if(sortOption == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(sortOption.name)
        }
        dest.writeString(subTaxonomyName)
    }
}
