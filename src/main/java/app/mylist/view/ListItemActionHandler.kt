/*
 * Product card callback for the list screen: it ignores the position and the list name and hands
 * only the card's details to the view model's dontForgetLaneSelveVikTracker.
 */
package app.mylist.view

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class ListItemActionHandler(private val fragment: app.mylist.view.CustomerServiceFragment) :
    Function3<ItemRelativePosition, ProductCardViewData, String, Unit> {
    override fun invoke(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        fragment.getListViewModel().dontForgetLaneSelveVikTracker.trackProduct(item.details)
    }
}
