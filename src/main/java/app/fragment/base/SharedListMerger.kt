/*
 * Merges the received shared list into the active list, then schedules a sync and posts Back. Each
 * shared entry becomes a product or text line, and both sides are keyed by shoppable id. Lines new
 * to the list come first and unstruck, and lines already present get merged quantities. The result
 * replaces the active list through the merger that matches its type. The view model's order mode
 * picks the sync scheduler. Throws if no list is active.
 */
package app.fragment.base

import app.checkout7.ObvaBexModel
import app.helpers.IngredientNameParser
import app.sync.SyncScheduler.SyncPriority
import garletro.GarleTro
import app.shoppinglist.model.ShoppingListEntry
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine

class SharedListMerger(
    private val receiver: ReceiveSharedListViewModel
) : () -> Unit {
    override fun invoke() {
        val sharedListItems = receiver.sharedListItems
        val merger = receiver.addReceivedSharedListUseCase
        val linesToImport: List<ListLine<*>> = sharedListItems.map { entry ->
            when (entry) {
                is ShoppingListEntry.Product -> {
                    ProductListLine(entry.productModel).apply {
                        // A missing shared quantity defaults to 1, for products here and notes
                        // below.
                        quantity = entry.quantity ?: 1
                        position = entry.position
                    }
                }

                is ShoppingListEntry.Note -> {
                    // A note becomes a text line whose search term is parsed from its description.
                    TextListLine(
                        ObvaBexModel(
                            obvaBex = entry.description,
                            searchTerm = IngredientNameParser.parseName(entry.description),
                            false
                        )
                    ).apply {
                        quantity = entry.quantity ?: 1
                        position = entry.position
                    }
                }
            }
        }

        val activeList = merger.getCurrentListUseCase.currentList
            ?: error("No active list when merge shared list.")
        val oldLines = activeList.lines
        val lineMerger = merger.sharedLinesMerger
        // associateBy keeps the last line for a repeated id, so two shared entries for the same
        // product replace each other instead of adding up.
        val oldLinesById = oldLines.associateBy { it.shoppable.id }
        val newLinesById = linesToImport.associateBy { it.shoppable.id }
        // Lines only in the shared list are added; lines already on the list get their quantities merged
        val addedLines = newLinesById.filterKeys { it !in oldLinesById.keys }.values.toList()
        val updatedLines = oldLinesById.map { (id, oldLine) ->
            val newLine = newLinesById[id]
            if (newLine == null) {
                // Lines that are not in the shared list are copied unchanged and keep their
                // stricken state.
                oldLine.copy()
            } else {
                oldLine.copy().apply {
                    quantity = when {
                        // Text lines are reset to quantity 1 whatever either side holds.
                        oldLine is TextListLine -> 1
                        // In store mode a struck-through line takes only the shared quantity
                        // unless order mode is on; otherwise counts add, e.g. 2 existing + 3
                        // shared = 5.
                        lineMerger.getGarleTroUseCase.getIntent() == GarleTro.STORE &&
                            oldLine.isStricken && !lineMerger.isOrderModeUseCase.isOrderMode() -> newLine.quantity
                        else -> newLine.quantity + oldLine.quantity
                    }
                    // Every existing line that matches a shared line comes back unstruck.
                    isStricken = false
                }
            }
        }
        // New lines are unstruck in place and come before the existing lines in the result.
        val mergedLines = addedLines.map { line ->
            line.isStricken = false
            line
        } + updatedLines

        // If the list is of neither type, it is left unchanged, but the sync and Back below still
        // run.
        if (activeList is OrderList) {
            val orderListUpdater = merger.orderListMerger
            orderListUpdater.replaceItem(activeList, orderListUpdater.createItem(mergedLines, activeList) as OrderList)
        } else if (activeList is MyList) {
            val myListUpdater = merger.myListMerger
            myListUpdater.replaceItem(activeList, myListUpdater.createItem(mergedLines, activeList) as MyList)
        }

        (if (receiver.isOrderMode) receiver.orderListSyncScheduler else receiver.myListSyncScheduler).schedule(SyncPriority.NOW_MERGE)
        // Back is posted last, after the list has been replaced and the sync scheduled.
        receiver.sharedListChannel.post(NavigationEvent.Back)
    }
}
