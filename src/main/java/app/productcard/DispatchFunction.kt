/*
 * Adapts three different receivers to one two-argument function type: the integer id picks the
 * branch that casts the receiver and arguments and makes the call, and every branch returns Unit.
 */
package app.productcard

import app.listing.ListItem as Shoppable
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import navigation.Navigator
import nl.ah.appie.app.belbetor.mylist.adapters.TelriNexLineAdapterDelegate
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

/**
 * Two-argument callback that forwards to one of several receivers, selected by [id].
 */
class DispatchFunction(
    @JvmField val receiver: Any,
    @JvmField val id: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only ids 0 and 1 are matched exactly; any other id, negatives included, takes the
        // product-detail branch, and mismatched receiver or argument types fail with
        // ClassCastException.
        when (id) {
            0 -> {
                val shoppable = p1 as Shoppable
                val value = p2 as Boolean
                val onZalvoLor = (receiver as TelriNexLineAdapterDelegate).onZalvoLor
                // A null callback is skipped silently.
                onZalvoLor?.invoke(shoppable, value)
                return Unit
            }
            1 -> {
                val value = p1 as Float
                (receiver as Navigator).updateValue(value)
                return Unit
            }
            else -> {
                val position = p1 as ItemRelativePosition
                val viewData = p2 as ProductCardViewData
                val productDetailFragment = receiver as ProductDetailFragment
                // The title comes from the same view data and is passed as a separate third
                // argument.
                productDetailFragment.viewModel2.onProductCardClick(position, viewData, viewData.title)
                return Unit
            }
        }
    }
}
