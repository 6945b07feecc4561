/*
 * Exposes a fixed parent product id as a string event parameter's value.
 */
package app.product.listing

import my.EventParamKey
import my.StringEventParam

class ParentProductIdSource(private val parentProductId: String, key: EventParamKey) :
    StringEventParam(key) {
    override val value: String get() = parentProductId
}
