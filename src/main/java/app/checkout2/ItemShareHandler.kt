package app.checkout2

import list.item.MissingBonusProductListItem
import list.item.ProductListItemListener
import kotlin.Unit

/**
 * Reports dismissal of the captured missing bonus product item to the listener
 */
class ItemShareHandler(val presenter: ProductListItemListener, val item: MissingBonusProductListItem) : Function1<MissingBonusProductListItem, Unit> {
    /**
     * The invocation argument is ignored; the captured item is reported as dismissed.
     */
    override fun invoke(p1: MissingBonusProductListItem) {
        presenter.onMissingBonusProductDismiss(item)
    }
}
