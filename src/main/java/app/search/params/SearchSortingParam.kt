/*
 * Sends the sorting mode string unchanged; sortingValue holds the same string as sortingMode.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

data class SearchSortingParam(
    private val sortingMode: String
) : StringEventParam(EventParamKey.SORTING) {
    private val sortingValue = sortingMode

    override val value: String get() = sortingValue
}
