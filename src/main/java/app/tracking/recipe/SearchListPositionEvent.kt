/*
 * Long event param under the search-list-position key that returns the given position.
 */
package app.tracking.recipe

import my.EventParamKey
import my.LongEventParam

class SearchListPositionEvent(private val position: Long) : LongEventParam(EventParamKey.SEARCH_LIST_POSITION) {
    override val value: Long get() {
        return position
    }
}
