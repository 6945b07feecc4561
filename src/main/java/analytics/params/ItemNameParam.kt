package analytics.params

import my.EventParamKey
import my.StringEventParam

/**
 * Reports the title of a product or bonus group under ITEM_NAME.
 */
class ItemNameParam(private val itemName: String) : StringEventParam(EventParamKey.ITEM_NAME) {

    override val value: String get() = itemName
}
