/*
 * Function objects that pass UI events to a screen's view model. FragmentCallback reports a viewed
 * product card. FragmentCallback2 ignores the view and span it is given and sets Unit on two event
 * holders.
 */
package app.product.details2

import android.view.View
import app.hilt.ui.TripConfirmDialog
import app.model.basket.ProductCardViewData
import app.richtext.ColoredClickableSpan
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class FragmentCallback(
    private val fragment: ProductDetailFragment
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, productCardViewData: ProductCardViewData) {
        // The title is passed as its own argument, although it is read from the same card data.
        fragment.viewModel.onProductViewed(position, productCardViewData, productCardViewData.title)
    }
}

class FragmentCallback2(
    private val fragment: TripConfirmDialog
) : (View, ColoredClickableSpan) -> Unit {
    override fun invoke(view: View, span: ColoredClickableSpan) {
        fragment.viewModel.run {
            // events is set before switchEvents.
            events.setValue(Unit)
            switchEvents.setValue(Unit)
        }
    }
}
