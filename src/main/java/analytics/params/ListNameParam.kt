package analytics.params

import my.EventParamKey
import my.StringEventParam

/**
 * Reports the name of the list a product was shown in under PRODUCT_LIST.
 */
class ListNameParam(private val listName: String) : StringEventParam(EventParamKey.PRODUCT_LIST) {

    override val value: String get() = listName
}
