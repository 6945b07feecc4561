/*
 * Bundles the current-list use case, two list mergers and a shared-lines use case. The two mergers
 * are exposed only through their ShoppingListMapper types.
 */
package app.order.listsync

import app.mylist.sync.MyListMutator
import app.shopping.list.ShoppingListMapper
import app.shopping.list.GarleTroUseCases
import listdomain.GetCurrentListUseCase
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import sync.order.OrderListMutator

class ListMergeDependencies(
    val getCurrentListUseCase: GetCurrentListUseCase,
    myListMerger: MyListMutator,
    orderListMerger: OrderListMutator,
    val sharedLinesMerger: GarleTroUseCases
) {
    /**
     * The upcast hides MyListMutator, so callers see only the MyList mapper interface.
     */
    val myListMerger: ShoppingListMapper<MyList> = myListMerger
    val orderListMerger: ShoppingListMapper<OrderList> = orderListMerger
}
