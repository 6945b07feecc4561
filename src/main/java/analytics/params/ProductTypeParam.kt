package analytics.params

import my.EventParamKey
import my.StringEventParam

/**
 * Marks a product sold as a bundle of more than one item under PRODUCT_TYPE.
 */
class ProductTypeParam : StringEventParam(EventParamKey.PRODUCT_TYPE) {

    override val value: String get() = "bundle"
}
