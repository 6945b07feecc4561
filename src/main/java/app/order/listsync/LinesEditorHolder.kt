package app.order.listsync

import app.shoppinglist.ShoppingListSummary2

/**
 * Wraps one ShoppingListSummary2 as a read-only property, visible only within its module.
 */
internal class LinesEditorHolder(val linesEditor: ShoppingListSummary2)
