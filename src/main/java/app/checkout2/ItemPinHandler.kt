package app.checkout2

import list.item.MissingBonusProductListItem
import list.item.ProductListItemListener
import kotlin.Unit

/**
 * Reports a click on the captured missing bonus product item to the listener
 */
class ItemPinHandler(val presenter: ProductListItemListener, val item: MissingBonusProductListItem ) : Function1<MissingBonusProductListItem, Unit> {
    /**
     * The invocation argument is ignored; the item captured at construction is reported.
     */
    override fun invoke(p1: MissingBonusProductListItem) {
        presenter.onMissingBonusProductClick(item)
    }
}
