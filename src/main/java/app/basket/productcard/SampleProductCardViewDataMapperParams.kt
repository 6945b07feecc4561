/*
 * Bundles a sample, its selection state and analytics data for the sample card mapper; product is
 * read from the sample at construction.
 */
package app.basket.productcard

import app.checkout.model.SampleModel
import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import productcard.ProductCardMapperParams

data class SampleProductCardViewDataMapperParams(
    val sample: SampleModel,
    val isSelected: Boolean,
    val listName: String = "bevestigen extra",
    val analyticsExtraMetaData: AnalyticsExtraMetaData? = null
) : ProductCardMapperParams
{

    val product: Product2 = sample.sample
}
