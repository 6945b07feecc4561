package app.checkout2

import list.item.MissingBonusProductListItem
import list.item.ProductListItemListener
import kotlin.Unit

/**
 * Forwards a click on a missing bonus product item to the listener
 */
class ItemOpenAction(val presenter: ProductListItemListener, val item: MissingBonusProductListItem ) : () -> Unit {
    /**
     * Sends the item's analytics position together with the item.
     */
    override fun invoke() {
        presenter.onProductListItemClick(item.analyticsPosition, item)
    }
}
