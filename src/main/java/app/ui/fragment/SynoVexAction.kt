/*
 * Adapts a two-argument callback to one of two fragments' view models, which one being fixed by
 * the constructor index. Index 0 records an analytics event and then posts an event to open a web
 * flow, ignoring both arguments. Any other index forwards the position and product card to the
 * product detail click handler, along with the card's title.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import app.bundle3.SynoVexComponent
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import app.web.WebPage
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

internal class SynoVexAction(private val fragment: Fragment, private val i: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        // i selects the fragment type: 0 expects SynoVexSettingsFragment, any other value
        // ProductDetailFragment; a mismatch throws ClassCastException.
        when (i) {
            0 -> {
                (fragment as SynoVexSettingsFragment).viewModel.run {
                    // Tracking runs before the event is posted.
                    analyticsManager.tracker.track(SynoVexComponent())
                    // Which page opens depends only on the result of isMemberB2BUseCase().
                    events.post(SynoVexSettingsViewModel.Event2.OpenWebFlow(
                        if (isMemberB2BUseCase()) WebPage.CHANGE_DELIVERY_BUNDLE_BUSINESS else WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES
                    ))
                }
            }
            else -> (fragment as ProductDetailFragment).viewModel2.onProductClick(
                p1 as ItemRelativePosition, p2 as ProductCardViewData, p2.title
            )
        }
    }

}
