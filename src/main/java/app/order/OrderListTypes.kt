package app.order

import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

/** The order list's active sort name, as [OrderListBuilder] holds it in `id`. */
typealias OrderId = String

/** An order item's last reserved amount, keyed by its webshop id in [OrderListBuilder.itemsById]. */
typealias FlatOrderItem = Int

/** One line of an order list as [OrderListBuilder.setLines] loads it. */
typealias LineDataV2 = ListLine<out ListItem>
