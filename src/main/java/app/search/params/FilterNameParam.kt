/*
 * Carries a filter name string, unchanged, as a string event parameter.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

class FilterNameParam(private val nameValue: String) :
    StringEventParam(EventParamKey.FILTER_NAME) {

    override val value: String get() = nameValue
}
