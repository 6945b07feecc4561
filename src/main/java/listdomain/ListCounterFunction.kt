/*
 * Builds a list Counter from a shopping list. For an order it adds up the quantities of the lines
 * that are in the order. For my list it adds up all line quantities when the intent is ECOM, and
 * only the quantities of non-stricken lines for any other intent. Both cases report the total line
 * count, and any other list type throws.
 */
package listdomain

import app.list2.ShoppingList as WritableShoppingList
import listdomain.ObserveListCounterUseCase.Counter
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import garletro.GarleTro

class ListCounterFunction(val useCase: ObserveListCounterUseCase) {
    suspend operator fun invoke(
        appList: WritableShoppingList,
        garleTro: GarleTro?
    ): Counter = when (appList) {
        is OrderList -> {
            Counter(
                valuableItems = appList.getInOrderLines().fold(0) { total, line -> total + line.quantity },
                lines = appList.lines.size
            )
        }
        is MyList -> {
            // A null intent counts like ECOM, so every line is counted.
            val intent = garleTro ?: GarleTro.ECOM

            // Example: lines with quantities 2 and 3, where the 3 is stricken, give 5 under ECOM
            // and 2 under any other intent.
            val intentAwareCount = when(intent) {
                // All
                GarleTro.ECOM -> appList.lines.fold(0) { total, line -> total + line.quantity }
                // Only lines that are not stricken
                else -> appList.lines
                    .filter { !it.isStricken }
                    .fold(0) { total, line -> total + line.quantity }
            }

            Counter(
                valuableItems = intentAwareCount,
                lines = appList.lines.size
            )
        }
        else -> error("The app list is not MyList or OrderList; that should not happen.")
    }
}
