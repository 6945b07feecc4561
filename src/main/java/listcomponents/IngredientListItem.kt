package listcomponents

import nl.ah.appie.model.list.ListLine

/**
 * An ingredient row of the shopping list: its [listItem] line and the image the row shows for it.
 */
data class IngredientListItem(val listItem: ListLine<*>, val imageUrl: String?)
