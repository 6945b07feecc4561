/*
 * Carries the parameters of a product search between Android components as a Parcelable: counts,
 * terms, type, origin, two filter maps, sort name, triggering action and an optional id. The
 * companion's two invoke overloads let callers build it with a constructor-like call in their own
 * argument order. writeToParcel and SearchArgsCreator.createFromParcel must handle the same fields
 * in the same order, because a Parcel carries no field names.
 */
package app.search2

import android.os.Parcel
import android.os.Parcelable
import app.action2.Action2
import app.action2.SearchType

/**
 * Both filter maps go from a key to a list of labels; searchActionType defaults to Action2.Search
 * and searchId to null when the caller omits them.
 */
data class SearchArgs(
    val searchResultAmount: Long,
    val searchTerm: String,
    val userEnteredSearchTerm: String? = null,
    val searchType: SearchType,
    val searchOrigin: SearchOrigin,
    val filtersWithIdToLabels: Map<String, List<String>>,
    val filtersWithTitleToLabels: Map<String, List<String>>,
    val sortingAnalyticsName: String?,
    val searchActionType: Action2 = Action2.Search,
    val searchId: String? = null
): Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchArgs> = SearchArgsCreator()

            /** Search arguments as the bought-before page builds them: count, term, type, origin, filters, sort. */
            operator fun invoke(
                resultCount: Long,
                searchTerm: String,
                type: SearchType,
                origin: SearchOrigin,
                filters: Map<String, List<String>>,
                filterLabels: Map<String, List<String>>,
                sortBy: String?,
                userEnteredSearchTerm: String?,
            ) = SearchArgs(resultCount, searchTerm, userEnteredSearchTerm, type, origin, filters, filterLabels, sortBy)

            /** Search arguments as the category product list builds them, with the action that led to the search. */
            operator fun invoke(
                expectedResultCount: Long,
                searchTerm: String,
                searchType: SearchType,
                searchOrigin: SearchOrigin,
                filters: Map<String, List<String>>,
                filterLabels: Map<String, List<String>>,
                sortOrder: String?,
                screen: Action2,
            ) = SearchArgs(
                searchResultAmount = expectedResultCount,
                searchTerm = searchTerm,
                searchType = searchType,
                searchOrigin = searchOrigin,
                filtersWithIdToLabels = filters,
                filtersWithTitleToLabels = filterLabels,
                sortingAnalyticsName = sortOrder,
                searchActionType = screen,
            )
        }

        class SearchArgsCreator : Parcelable.Creator<SearchArgs> {
            override fun createFromParcel(source: Parcel): SearchArgs {
                val searchResultAmount = source.readLong()
                val searchTerm = source.readString()
                val userEnteredSearchTerm = source.readString()
                // Enums travel as their name strings, so valueOf turns them back into constants; a
                // name with no matching constant makes valueOf throw IllegalArgumentException.
                val searchType = SearchType.valueOf(source.readString()!!)
                val sortOption = SearchOrigin.valueOf(source.readString()!!)

                // Each map arrives as a count followed by that many key and list pairs; a map with
                // one key whose labels are [a, b] reads 1, then the key, then the two-item list. A
                // null list read back becomes an empty list.
                val selectedFiltersSize = source.readInt()
                val selectedFilters = buildMap<String, List<String>>(selectedFiltersSize) {
                    repeat(selectedFiltersSize) {
                        this[source.readString() ?: ""] = source.createStringArrayList() ?: emptyList()
                    }
                }
                val selectedFiltersNamesSize = source.readInt()
                val selectedFiltersWithTitle = buildMap<String, List<String>>(selectedFiltersNamesSize) {
                    repeat(selectedFiltersNamesSize) {
                        this[source.readString() ?: ""] = source.createStringArrayList() ?: emptyList()
                    }
                }
                val sortingAnalyticsName = source.readString()

                val searchActionType = Action2.valueOf(source.readString()!!)
                val searchId = source.readString()
                // searchTerm is non-null in the class, so the value read is asserted with !! and a
                // null here throws NullPointerException.
                return SearchArgs(
                    searchResultAmount, searchTerm!!, userEnteredSearchTerm, searchType, sortOption,
                    selectedFilters, selectedFiltersWithTitle, sortingAnalyticsName, searchActionType, searchId
                )
            }

            override fun newArray(size: Int): Array<SearchArgs?> = arrayOfNulls(size)
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeLong(searchResultAmount)
                writeString(searchTerm)
                writeString(userEnteredSearchTerm)
                writeString(searchType.name)
                writeString(searchOrigin.name)

                // The size is written before the entries so createFromParcel knows how many key
                // and list pairs to read back.
                writeInt(filtersWithIdToLabels.size)
                filtersWithIdToLabels.forEach { (key, value) ->
                    writeString(key)
                    writeStringList(value)
                }
                writeInt(filtersWithTitleToLabels.size)
                filtersWithTitleToLabels.forEach { (key, value) ->
                    writeString(key)
                    writeStringList(value)
                }
                // Nullable strings such as sortingAnalyticsName and searchId go through
                // writeString, which accepts null and reads back as null.
                writeString(sortingAnalyticsName)
                writeString(searchActionType.name)
                writeString(searchId)
            }
        }

}
