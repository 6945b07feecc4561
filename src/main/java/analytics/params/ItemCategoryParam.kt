package analytics.params

import my.EventParamKey
import my.StringEventParam

/**
 * Reports a product's category path ("main/sub") under ITEM_CATEGORY.
 */
class ItemCategoryParam(private val category: String) : StringEventParam(EventParamKey.ITEM_CATEGORY) {

    override val value: String get() = category
}
