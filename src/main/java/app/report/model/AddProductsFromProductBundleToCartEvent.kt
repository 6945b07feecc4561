/*
 * Reports adding bundle products to the cart; the parent always receives "product_bundle_story",
 * and the listName property takes part only in equality, hashing and copies.
 */
package app.report.model

import app.analytics.event.EcommerceItem

data class AddProductsFromProductBundleToCartEvent(
    override val products: ArrayList<EcommerceItem>,
    val listItemCount: Int,
    val listName: String = "product_bundle_story"
): AddProductsToCartEvent(listItemCount, "product_bundle_story", products)
