/*
 * Event parameter holding a filters string. Its companion flattens a map of filter keys to
 * selected values into lowercase "name[value|value]" entries, one for each key that has a
 * non-empty value.
 */
package app.search.params

import app.search2.FilterType
import my.EventParamKey
import my.StringEventParam
import java.util.Locale

data class SearchFiltersParam(
    private val filtersValue: String
) : StringEventParam(EventParamKey.FILTERS) {
    override val value: String get() = filtersValue

    companion object SearchFiltersFlattener {
        /**
         * Returns an ArrayList of entries in map iteration order, not a SearchFiltersParam.
         */
        fun flattenFilters(
            currentFilters: Map<String, List<String>>,
            prefill: Boolean
        ) = ArrayList<String>().apply {
            for ((key, stringValues) in currentFilters) {
                // Empty strings are dropped, and a key with no values left adds nothing; e.g.
                // prefill key "Merk" with ["A", "", "B"] gives "merk[a|b]".
                stringValues
                    .filter { it.isNotEmpty() }
                    .takeIf { it.isNotEmpty() }
                    ?.let { values ->
                        // Keys of non-prefilled filters are mapped to their analytics name
                        val checkList = if (prefill) key
                        else FilterType.fromId(key).analyticsName

                        "$checkList[${values.joinToString("|")}]"
                            .lowercase(Locale.getDefault())
                    }?.let { checkedItem -> add(checkedItem) }
            }
        }
    }
}
