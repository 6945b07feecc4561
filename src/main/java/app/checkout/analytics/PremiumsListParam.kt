/*
 * Wraps a string as the event parameter stored under the PREMIUMS_LIST key.
 */
package app.checkout.analytics

import my.EventParamKey
import my.StringEventParam

data class PremiumsListParam(
    val firebaseParamValue: String,
) : StringEventParam(key = EventParamKey.PREMIUMS_LIST) {
    override val value: String get() = firebaseParamValue
}
