package listdomain

import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import javax.inject.Inject
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList

/**
 * Holds reference to both order list and my list store. Determines which one should be used based on
 * whether order list in store exists.
 */
class GetCurrentListUseCase @Inject constructor(
    val orderListStore: ShoppingListHolder<OrderList>,
    val myListStore: ShoppingListHolder<MyList>,
) {
    /**
     * The order list takes priority whenever it exists; the personal list is the fallback.
     */
    val currentList: ShoppingList? get() = orderListStore.list ?: myListStore.list
}

/** The list in use: the order list when there is one, else the personal list. */
fun GetCurrentListUseCase.getCurrentList(): ShoppingList? = currentList
