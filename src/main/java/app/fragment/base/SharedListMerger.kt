package app.fragment.base

import app.helpers.parseName
import app.mapping3.formatWebShopItemId
import app.mapping3.parseWebShopItemId
import app.shoppable.ComponentViewData
import app.shoppable.Product
import app.shoppinglist.model.ShoppingListEntry
import app.shoppingmode.ShoppingMode
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine

class SharedListMerger(
    private val receiver: ReceiveSharedListViewModel
) : () -> Unit {
    /**
     * Imports the shared entries into the active list, merging by shoppable id, then saves the
     * list and navigates back.
     */
    override fun invoke() {
        val sharedListItems = receiver.sharedListItems
        val merger = receiver.sharedListMerger
        val linesToImport: List<ListLine> = sharedListItems.map { entry ->
            when (entry) {
                is ShoppingListEntry.Product -> {
                    ProductListLine(
                        Product.create(
                            isAvailable = true,
                            source = Product.Source.AH,
                            amount = 0,
                            productId = entry.productModel.webshopId.formatWebShopItemId().parseWebShopItemId(),
                            details = null
                        )
                    ).apply {
                        // A missing quantity counts as one item.
                        quantity = entry.quantity ?: 1
                        position = entry.position
                    }
                }

                is ShoppingListEntry.Note -> {
                    TextListLine(
                        ComponentViewData(
                            name = entry.description,
                            components = entry.description.parseName(),
                            false
                        )
                    ).apply {
                        quantity = entry.quantity ?: 1
                        position = entry.position
                    }
                }
            }
        }

        val activeList = merger.listProvider.activeList()
            ?: error("No active list when merge shared list.")
        val oldLines = activeList.lines
        val lineMerger = merger.lineMerger
        val oldLinesById = oldLines.associateBy { it.shoppable.id }
        // associateBy keeps the last line for a repeated id, so duplicate shared entries collapse
        // into one.
        val newLinesById = linesToImport.associateBy { it.shoppable.id }
        // Lines only in the shared list are added; lines already on the list get their quantities merged
        val addedLines = newLinesById.filterKeys { it !in oldLinesById.keys }.values.toList()
        // Every existing line is kept; copies are edited so the active list's own lines stay
        // unchanged until replace.
        val updatedLines = oldLinesById.map { (id, oldLine) ->
            val newLine = newLinesById[id]
            if (newLine == null) {
                oldLine.copy()
            } else {
                oldLine.copy().apply {
                    quantity = when {
                        // Notes never accumulate, so a matched note stays at quantity 1.
                        oldLine is TextListLine -> 1
                        // In store mode a struck-through line takes only the shared quantity
                        // unless the store toggle is on; otherwise counts add, e.g. 2 existing + 3
                        // shared = 5.
                        lineMerger.shoppingModeProvider.current() == ShoppingMode.STORE &&
                            oldLine.isStricken && !lineMerger.storeToggle.flag.isEnabled() -> newLine.quantity
                        else -> newLine.quantity + oldLine.quantity
                    }
                    // A merged line is un-struck so it shows as still to buy.
                    isStricken = false
                }
            }
        }
        val mergedLines = addedLines.map { line ->
            line.isStricken = false
            line
        } + updatedLines

        // Only OrderList and MyList are written back; any other list type is left unchanged,
        // though the action and Back still run.
        if (activeList is OrderList) {
            val orderListUpdater = merger.orderListUpdater
            orderListUpdater.replace(activeList, orderListUpdater.withLines(mergedLines, activeList))
        } else if (activeList is MyList) {
            val myListUpdater = merger.myListUpdater
            myListUpdater.replace(activeList, myListUpdater.withLines(mergedLines, activeList))
        }

        (if (receiver.featureToggle.flag.isEnabled()) receiver.enabledAction else receiver.disabledAction).execute()
        receiver.sharedListSignal.post(NavigationEvent.Back)
    }
}
