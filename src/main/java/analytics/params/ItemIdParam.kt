package analytics.params

import my.EventParamKey
import my.StringEventParam

/**
 * Reports the webshop id of a product ("wi123") or of a bonus group ("bs" and its id) under ITEM_ID.
 */
class ItemIdParam(private val id: String) : StringEventParam(EventParamKey.ITEM_ID) {

    override val value: String get() = id
}
