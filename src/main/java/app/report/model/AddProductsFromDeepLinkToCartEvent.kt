/*
 * Reports adding products opened from an external link to the cart, always under the list name
 * "external-link".
 */
package app.report.model

import app.analytics.event.EcommerceItem

data class AddProductsFromDeepLinkToCartEvent(
    override val products: ArrayList<EcommerceItem>,
    val listItemCount: Int
): AddProductsToCartEvent(listItemCount, "external-link", products)
