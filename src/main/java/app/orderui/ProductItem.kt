/*
 * Pairs a product card's view data with whether it can be ordered.
 */
package app.orderui

import app.model.basket.ProductCardViewData

data class ProductItem(val viewData: ProductCardViewData, val isOrderable: Boolean)
