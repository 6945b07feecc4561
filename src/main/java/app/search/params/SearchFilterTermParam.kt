/*
 * Sends the search term lowercased with the default locale, so "Melk" and "melk" report the same
 * value.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam
import java.util.Locale

data class SearchFilterTermParam(
    val searchTerm: String
) : StringEventParam(EventParamKey.SEARCH_TERM) {
    private val lowercaseSearchTerm = searchTerm.lowercase(Locale.getDefault())

    override val value: String get() = lowercaseSearchTerm
}
