package nl.ah.appie.listlogic.order

import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

/** The lines of the order that are in it (its product lines), as a property. */
val OrderList.inOrderLines: List<ListLine<out ListItem>>
    get() = getInOrderLines()
