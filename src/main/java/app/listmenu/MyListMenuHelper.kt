/*
 * Answers two menu questions from injected collaborators: whether the order-mode list has any
 * stricken line, and whether the current shopping intent is ECOM.
 */
package app.listmenu

import app.mylist.MyListSortStore
import app.shoppinglist.ShoppingListSummary2
import shopping.intent3.GarleTroReader
import ordermode.OrderModeHelper
import garletro.GarleTro

class MyListMenuHelper(
    val getGarleTroUseCase: GarleTroReader,
    val linesEditor: ShoppingListSummary2,
    val orderModeHelper: OrderModeHelper,
    val prefs: MyListSortStore
) {
    /**
     * False when myList or its lines are null.
     */
    fun hasStrickenLines(): Boolean =
        orderModeHelper.myList?.let { it.lines?.any { line -> line.isStricken } } ?: false

    fun isEcomMode(): Boolean {
        return getGarleTroUseCase.getIntent() == GarleTro.ECOM
    }
}
