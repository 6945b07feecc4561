package sync.order

import logging.Logger
import nl.ah.appie.listlogic.order.OrderList
import app.listing.ListItem
import nl.ah.appie.model.list.ListLine
import app.order.OrderListBuilder
import app.list2.ShoppingList
import app.sync.ListMerger

/**
 * Builds a diff rather than a merged list: the result holds only lines whose quantity differs
 * between the app list and the last cached server list, keyed by shoppable id.
 */
class OrderListChangeDeterminer : ListMerger<OrderList> {

    private val determinerName: String = "OrderListBeforeSyncChangesDeterminer"

    override fun merge(appList: OrderList, cachedServerList: OrderList): OrderList {
        val appOrderList = appList as OrderList
        val cachedServerOrderList = cachedServerList as OrderList

        val appLines = appOrderList.lines.associateBy { it.shoppable.id }
        val previousServerLines = cachedServerOrderList.lines.associateBy { it.shoppable.id }

        // A line the server had but the app no longer has is sent with quantity 0. For example,
        // server {A:2, B:1} and app {A:2} yield B with quantity 0.
        val deletedOrSoldOutProducts = cachedServerOrderList.lines.filter { appLines[it.shoppable.id] == null }.map {
            it.copy().apply { quantity = 0 }
        }

        // Lines new to the app also count here, since a missing server entry compares as null
        // against any quantity. For example, app {A:3, C:1} against server {A:2} yields A:3 and
        // C:1.
        val updatedQuantityLines = appOrderList.lines.filter {
            previousServerLines[it.shoppable.id]?.quantity != it.quantity
        }

        val resultingDiffLines: List<ListLine<out ListItem>> = ArrayList<ListLine<out ListItem>>().apply {
            addAll(deletedOrSoldOutProducts)
            addAll(updatedQuantityLines)
        }

        if (deletedOrSoldOutProducts.isNotEmpty()) {
            Logger.tag("SYNC_TAG")
            Logger.log("$determinerName determined ${deletedOrSoldOutProducts.size} DELETED line(s): $deletedOrSoldOutProducts")
        }
        if (updatedQuantityLines.isNotEmpty()) {
            Logger.tag("SYNC_TAG")
            Logger.log("$determinerName determined ${updatedQuantityLines.size} CHANGED QUANTITY line(s): $updatedQuantityLines")
        }
        if (resultingDiffLines.isNotEmpty()) {
            Logger.tag("SYNC_TAG")
            Logger.log("$determinerName determined a resulting diff of ${resultingDiffLines.size} line(s): $resultingDiffLines")
        } else {
            Logger.tag("SYNC_TAG")
            Logger.log("$determinerName has not determined any diff.")
        }

        // Keeps the app's sorting so the diff is sent in the order the user sees.
        return OrderListBuilder().apply {
            lines = resultingDiffLines
            activeSorting = appOrderList.activeSorting
        }.build()
    }
}
