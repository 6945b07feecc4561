/*
 * Routes one untyped two-argument callback to one of three owners, chosen by kind. Kind 0 sends a
 * row's cross-off change to the list screen's view model. Kind 1 sends a product click to a
 * ZalbeBexFragment's view model. Any other kind sends a product click to a
 * TaxonomyProductListViewModel. Every branch casts both the target and the arguments, so the
 * target and the argument types must match the kind, or the call throws ClassCastException.
 */
package app.mylist.view

import app.listing.ListItem
import app.model.basket.ProductCardViewData
import app.model.basket.ProductViewData
import app.fenvotia.presentation.TaxonomyProductListViewModel
import app.richcontent.ZalbeBexFragment
import app.swipe.ItemRelativePosition

// Shared two-argument callback; kind selects which owner the call is forwarded to.
class ListActionFunction(private val target: Any, private val kind: Int) :
    Function2<Any, Any, Unit> {
    override fun invoke(first: Any, second: Any) {
        when (kind) {
            0 -> {
                val shoppable = first as ListItem
                val crossedOff = second as Boolean
                (target as CustomerServiceFragment).getListViewModel().onLineCrossedOffChanged(shoppable, crossedOff)
            }
            // Kind 1 forwards a product click to the ZalbeBexFragment view model, passing the
            // product's trackingId.
            1 -> {
                val position = first as ItemRelativePosition
                val product = second as ProductViewData
                ZalbeBexFragment.getViewModel(target as ZalbeBexFragment)
                    .onProductClicked(position, product, product.trackingId)
            }
            else -> {
                // Every kind other than 0 and 1 ends here, so the target must be a
                // TaxonomyProductListViewModel and the second argument a ProductCardViewData.
                val position = first as ItemRelativePosition
                val product = second as ProductCardViewData
                (target as TaxonomyProductListViewModel).onProductClicked(position, product, product.trackingId)
            }
        }
    }
}
