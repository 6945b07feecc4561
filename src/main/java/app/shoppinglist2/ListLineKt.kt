package app.shoppinglist2

import app.checkout7.IngredientModel
import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.listing.ListItem
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine

/**
 * The list line that holds this item, with [source] as where it was added from.
 */
fun ListItem.toListLine(source: String?): ListLine<out ListItem> = when (this) {
    is Product2 -> ProductListLine(this, source)
    is IngredientModel -> IngredientListLine(this, source)
    is ObvaBexModel -> TextListLine(this, source)
    else -> throw IllegalArgumentException("No list line for ${javaClass.name}")
}
