/*
 * Reports adding products from an order's detail screen to the cart, always under the list name
 * "order-details".
 */
package app.report.model

import app.analytics.event.EcommerceItem

data class AddProductsFromOrderDetailToCartEvent(
    override val products: ArrayList<EcommerceItem>,
    val listItemCount: Int
): AddProductsToCartEvent(listItemCount, "order-details", products)
