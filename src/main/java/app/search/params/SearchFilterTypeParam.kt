/*
 * Event parameter naming the kind of search. Its companion builds it from SearchArgs by mapping
 * the search type to a fixed label and marking searches started from an action.
 */
package app.search.params

import app.action2.SearchType
import app.search2.SearchArgs
import my.EventParamKey
import my.StringEventParam

data class SearchFilterTypeParam(
    val firebaseParamValue: String
) : StringEventParam(EventParamKey.SEARCH_TYPE) {

    override val value: String get() = firebaseParamValue

    companion object SearchFilterTypeFactory {
        fun fromSearchArgs(
            searchArgs: SearchArgs,
            isActionSearch: Boolean
        ) = SearchFilterTypeParam(
            firebaseParamValue = buildString {
                append(
                    when (searchArgs.searchType) {
                        // PBO has an empty label, so an action search of this type yields just "
                        // prefill", including the leading space.
                        SearchType.PBO -> ""
                        SearchType.SEARCH_FAVORITE_RECIPES -> "Favoriete Recepten"
                        SearchType.SEARCH_PRODUCTS -> "Producten"
                        SearchType.SEARCH_RECIPES -> "Recepten"
                        SearchType.SEARCH_STORES -> "Winkels"
                    }
                )
                // Adds a suffix for action searches, e.g. SEARCH_RECIPES with isActionSearch gives
                // "Recepten prefill".
                if (isActionSearch) append(" prefill")
            }
        )
    }
}
