/*
 * Loads and saves the shopping list through the items service and turns each response into a
 * MyList with ShoppingListMapper. Both calls pass the sort type's query parameter and the count as
 * strings, or null when no sort reference exists.
 */
package app.mylist

import app.checkout7.Product2
import app.mylist.store.TypedListRef
import app.shoppinglist2.ShoppingListMapper
import app.shoppinglist3.ShoppingListItemsService
import kotlinx.coroutines.runBlocking
import listdomain.MyListProcessor
import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.dto.shoppinglist.UpdateItem
import nl.ah.appie.listlogic.mylist.MyList

internal class DefaultShoppingListRepository(private val myListApi: ShoppingListItemsService) : MyListProcessor {
    override suspend fun load(listRef: TypedListRef?): MyList {
        val sortTypeString = listRef?.type?.queryParameter
        val limitString = listRef?.count?.toString()
        return ShoppingListMapper.toMyList(myListApi.fetchItems(sortTypeString, limitString))
    }

    override fun update(myList: MyList): MyList {
        val command = ShoppingListItemsUpdateCommand(myList.lines.map {
            val shoppable = it.shoppable
            // Only Product2 shoppables carry a product id; other shoppables are sent by title and
            // detail alone, and a position of -1 is sent as null.
            UpdateItem(
                    productId = (shoppable as? Product2)?.webshopId,
                    position = if (it.position == -1) null else it.position, quantity = it.quantity,
                    strikeThrough = it.isStricken, searchTerm = shoppable.title, description = shoppable.detail,
                    originCode = it.source,
                    type = UpdateItem.Type.SHOPPABLE, sourceId = it.sourceId)
        })
        val sortTypeString = myList.sortParameters?.type?.queryParameter
        val limitString = myList.sortParameters?.count?.toString()
        // runBlocking lets the non-suspending update call the suspending service, so the caller's
        // thread waits for the response.
        return runBlocking {
            ShoppingListMapper.toMyList(myListApi.updateItems(command, sortTypeString, limitString))
        }
    }
}
