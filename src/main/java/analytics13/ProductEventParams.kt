/*
 * Bundles a product with its list name, order id and optional extra parameters.
 */
package analytics13

import app.analytics.event.EcommerceItem
import my.EventParam

data class ProductEventParams(
    val interactionDataProduct: EcommerceItem, val listName: String, val orderId: Long, val extraFirebaseParams: List<EventParam<*>>?)
