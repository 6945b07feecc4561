/*
 * Reports viewing one product as a store event: the single item is wrapped in a list, params keep
 * the StoreEvent default, and the action is always VIEW_ITEM.
 */
package app.analytics.events2

import app.analytics.event.EcommerceItem
import app.analytics.event.StoreEvent

public class StoreInteractionEvent(
    override val loggedIn: Boolean,
    product: EcommerceItem,
) : StoreEvent {

  override val products: List<EcommerceItem> = listOf(product)

  override val params: Map<String, String?>
    get() = super.params

  override val eventType: StoreEvent.Action
    get() = StoreEvent.Action.VIEW_ITEM

  override val description: String
    get() = "Store Interaction: $eventType"
}
