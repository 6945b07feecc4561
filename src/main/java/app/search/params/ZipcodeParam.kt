/*
 * Carries a zipcode unchanged; buildSearchParams passes it with digits only.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

class ZipcodeParam(private val zipcode: String) : StringEventParam(EventParamKey.ZIPCODE) {

    override val value: String get() = zipcode
}
