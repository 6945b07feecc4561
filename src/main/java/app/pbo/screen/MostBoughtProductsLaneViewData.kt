/*
 * Immutable, titled row of product cards, compared by value as a data class.
 */
package app.pbo.screen

import app.model.basket.ProductCardViewData
import app.label.text.ResourceString

data class MostBoughtProductsLaneViewData(
    val title: ResourceString,
    val products: List<ProductCardViewData>,
)
