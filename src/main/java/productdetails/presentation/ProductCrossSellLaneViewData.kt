/*
 * Holds the product cards for the product detail cross-sell lane, with a fixed header resource
 * string as its title.
 */
package productdetails.presentation

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.model.basket.ProductCardViewData
import productdetail.viewdata.ProductDetailContent

data class ProductCrossSellLaneViewData(
    val products: List<ProductCardViewData>,
) : ProductDetailContent {
    val headerText: ResourceString = ResourceString(R.string.pd_cross_sell_title)
}
