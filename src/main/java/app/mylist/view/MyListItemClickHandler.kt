/*
 * Reports taps on list items to the product click tracker. Only product cards are tracked, each
 * converted to a product and logged with its position and the "/mijnlijst" path; other item kinds
 * are ignored.
 */
package app.mylist.view

import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import app.swipe.ItemRelativePosition

class MyListItemClickHandler(
    private val viewModel: ListViewModel
) : Function2<ItemRelativePosition, MyListListItems, Unit> {

    override fun invoke(
        p0: ItemRelativePosition,
        p1: MyListListItems
    ) {
        if (p1 is MyListListItems.ProductCardItem) {
            val product = p1.card.toProduct()
            (viewModel.brameFenTracker).trackProductClick(
                p0,
                "/mijnlijst",
                product,
                null
            )
        }
    }
}
