/*
 * Holds a list's lines editor together with its preference store, for menu building.
 */
package app.listmenu

import app.mylist.MyListSortStore
import app.shoppinglist.ShoppingListSummary2

class EditingContext(
    val linesEditor: ShoppingListSummary2,
    val prefs: MyListSortStore
)
