package analytics.params

import app.swipe.ItemRelativePosition
import my.EventParamKey
import my.StringEventParam

/**
 * Reports where a product was shown ("1-003": carousel, then place in it) under PRODUCT_POSITION.
 */
class ProductPositionParam(private val position: ItemRelativePosition) : StringEventParam(EventParamKey.PRODUCT_POSITION) {

    override val value: String get() = position.formatId()
}
