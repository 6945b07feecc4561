/*
 * Handles a product chosen at a list position by quick-adding it through CustomerServiceFragment's
 * view model. The position and list name arguments are not read.
 */
package app.mylist.view

import app.functions.TriFunction
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class ListItemPositionHandler(val viewModelHolder: CustomerServiceFragment) :
    TriFunction<ItemRelativePosition, ProductCardViewData, String, Unit> {

    override fun apply(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String
    ) {
        val viewModel = viewModelHolder.viewModel
        val shoppable = item.toProduct()
        // With no active list, the count falls back to zero, so the product is still added.
        val activeList = viewModel.linesEditor.getActiveList()
        // Only hand the product on when the active list does not hold it yet
        if ((activeList?.getItemCount(shoppable) ?: 0) == 0) {
            viewModel.quickAddHandler.add(item.toProduct())
        }
    }
}
