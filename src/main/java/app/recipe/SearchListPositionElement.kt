/*
 * Event parameter carrying a result's position in the search list as Long.
 */
package app.recipe

import my.EventParamKey
import my.LongEventParam

class SearchListPositionElement(
    val position: Long,
) : LongEventParam(EventParamKey.SEARCH_LIST_POSITION) {
    override val value = position
}
