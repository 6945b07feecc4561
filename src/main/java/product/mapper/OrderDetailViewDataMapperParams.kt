/*
 * Inputs for mapping one order detail product to a card. The list name defaults to
 * /mijnbestelling, and a given initialQuantityViewData overrides initialQuantity.
 */
package product.mapper

import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.quantity2.InitialQuantityViewData
import productcard.ProductCardMapperParams

internal data class OrderDetailViewDataMapperParams(
    val product: Product2,
    val listName: String = "/mijnbestelling",
    val analyticsExtraMetaData: AnalyticsExtraMetaData? = null,
    val showPlusMinusComponent: Boolean,
    val initialQuantity: Int,
    val initialQuantityViewData: InitialQuantityViewData? = null
) : ProductCardMapperParams
