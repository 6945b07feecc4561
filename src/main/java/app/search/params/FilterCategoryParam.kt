/*
 * Carries a filter category string, unchanged, as a string event parameter.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

class FilterCategoryParam(private val categoryValue: String) :
    StringEventParam(EventParamKey.FILTER_CATEGORY) {

    override val value: String get() = categoryValue
}
