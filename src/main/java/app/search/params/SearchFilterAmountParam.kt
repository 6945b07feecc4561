/*
 * Passes a result count through as a long under the search result amount key.
 */
package app.search.params

import my.EventParamKey
import my.LongEventParam

data class SearchFilterAmountParam(
    val firebaseParamValue: Long
) : LongEventParam(EventParamKey.SEARCH_RESULT_AMOUNT) {

    override val value: Long get() = firebaseParamValue
}
