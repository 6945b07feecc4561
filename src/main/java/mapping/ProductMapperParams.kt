package mapping

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import productcard.LargeProductCardViewDataMapperParams

/**
 * What a product card mapper maps: the product, the list it is shown in ([position], the list's name) and
 * the analytics data the card carries ([origin]).
 */
data class ProductMapperParams(
    val product: Product2,
    val position: String,
    val origin: AnalyticsExtraMetaData?,
) {
    /** The params of a card built from the large card mapper's params: the same product, list and analytics data. */
    constructor(params: LargeProductCardViewDataMapperParams) : this(params.product, params.listName, params.analyticsExtraMetaData)
}
