/*
 * Reports products added to the cart, passing the caller's listName straight through to the shared
 * cart-event parameters.
 */
package app.report.model

import app.analytics.event.EcommerceItem

data class AddProductsFromTelteLioToCartEvent(
    override val products: ArrayList<EcommerceItem>,
    val listItemCount: Int,
    val listName: String
): AddProductsToCartEvent(listItemCount, listName, products)
