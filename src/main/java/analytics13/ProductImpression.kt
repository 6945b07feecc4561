/*
 * Records one product shown in a named list; the product may be absent.
 */
package analytics13

import app.analytics.event.EcommerceItem

data class ProductImpression(
    val interactionDataProduct: EcommerceItem?,
    val listName: String,
    val orderId: Long
)
