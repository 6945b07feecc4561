/*
 * Finds product lines in the store's current shopping list by hqId or webShopId, then either
 * returns the product data or crosses the line off; each call rereads the list, so a missing list
 * counts as empty.
 */
package app.list.lookup

import app.checkout7.Product2
import app.list2.ShoppingListHolder
import product2.ProductData
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ListLine

class ListLineLookup(private val listStore: ShoppingListHolder<MyList>) {

    fun isListEmpty(): Boolean {
        return listStore.list?.isEmpty() ?: true
    }

    fun findLineByHqId(hqId: String): ProductData? {
        // The sequence stops at the first match, so when ids are duplicated only the first line
        // counts.
        val line = listStore.list?.lines?.asSequence()
            ?.filter { it.shoppable is Product2 }
            ?.filterIsInstance<ListLine<*>>()
            ?.firstOrNull { (it.shoppable as Product2).hqId.toString() == hqId }
        return line?.run {
            ProductData(
                (shoppable as Product2).title,
                (shoppable as Product2).hqId.toString(),
                (shoppable as Product2).webShopId.toString()
            )
        }
    }

    fun setCrossedOffByWebShopId(webShopId: String) {
        val line = listStore.list?.lines?.asSequence()
            ?.filter { it.shoppable is Product2 }
            ?.filterIsInstance<ListLine<*>>()
            ?.firstOrNull { (it.shoppable as Product2).webShopId.toString() == webShopId }
        // Nothing changes when no line matches or no list exists.
        if (line != null) {
            listStore.list?.setCrossedOff(line, true)
        }
    }
}
