package app.order.listsync

import app.mylist.sync.MyListMutator
import app.shopping.list.ListMerger
import app.shopping.list.GarleTroUseCases
import listdomain.GetCurrentListUseCase
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import dortevex.OrderListMerger

internal class ListMergeDependencies(
    val getCurrentListUseCase: GetCurrentListUseCase,
    myListMerger: MyListMutator,
    orderListMerger: OrderListMerger,
    val sharedLinesMerger: GarleTroUseCases
) {
    /**
     * Exposed as ListMerger so callers see only the generic merge type, not the concrete merger
     * classes.
     */
    val myListMerger: ListMerger<MyList> = myListMerger
    val orderListMerger: ListMerger<OrderList> = orderListMerger
}
