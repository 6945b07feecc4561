package app.shopcart.remote

import GQ.f_2
import GQ.n_2
import GQ.t_2
import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.dto.shoppinglist.ShoppingListSummary

/**
 * Both calls share one path and query set; orderBy is nullable, while viewDate is always required.
 */
interface ShopCartApi {
    @f_2("shoppinglist/v2/items")
    suspend fun fetchItems(
        @t_2("orderBy") orderBy: String?,
        @t_2("viewDate") viewDate: String
    ): ShoppingListSummary

    /**
     * Same path as fetchItems, so the body decides the change and the reply is the full summary.
     */
    @n_2("shoppinglist/v2/items")
    suspend fun updateItems(
        @GQ.a_2 body: ShoppingListItemsUpdateCommand,
        @t_2("orderBy") orderBy: String?,
        @t_2("viewDate") viewDate: String
    ): ShoppingListSummary
}
