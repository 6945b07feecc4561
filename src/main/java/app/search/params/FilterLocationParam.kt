/*
 * Carries a filter location value, unchanged, under the filter location key.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

class FilterLocationParam(private val firebaseParamValue: String) :
    StringEventParam(EventParamKey.FILTER_LOCATION) {

    override val value: String get() = firebaseParamValue
}
