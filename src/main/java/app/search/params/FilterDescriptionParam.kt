/*
 * Carries a filter description string, unchanged, as a string event parameter.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

class FilterDescriptionParam(private val description: String) :
    StringEventParam(EventParamKey.FILTER_DESCRIPTION) {

    override val value: String get() = description
}
