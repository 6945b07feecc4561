/*
 * Input for the large and lane-small mappers; the price experiment flag defaults to true and the
 * metadata to null.
 */
package productcard

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData

data class LargeProductCardViewDataMapperParams(
    val product: Product2,
    val listName: String,
    val analyticsExtraMetaData: AnalyticsExtraMetaData? = null,
    val canShowBottomLeftABTestPrice: Boolean = true,
) : ProductCardMapperParams
