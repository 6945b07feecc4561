/*
 * Input for the responsive mappers; unlike the large params, it has no price flag and no defaults.
 */
package productcard

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData

data class ResponsiveProductCardViewDataMapperParams(
    val product: Product2,
    val listName: String,
    val analyticsExtraMetaData: AnalyticsExtraMetaData?,
) : ProductCardMapperParams
