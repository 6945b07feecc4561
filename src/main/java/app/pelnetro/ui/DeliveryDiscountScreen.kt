/*
 * Renders one delivery-discount item by its subtype. A bonus item goes through a bonus carousel
 * delegate with a single click callback. A product item becomes a product carousel card with plus,
 * minus, choose-alternative and swipe-to-delete callbacks. Each callback is an invoker object
 * remembered against the actions and the item, so it is rebuilt only when either changes. Both
 * branches render at position or index 0 with a plain Modifier.
 */
package app.pelnetro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.cart.ui.ProductCarouselDelegate
import app.delivery.discount.DeliveryDiscountItem
import app.pager.BonusCarouselDelegate
import app.pager.PagerLayoutPolicy
import app.windowsize.ScreenSize

@Composable
fun renderContent(
    modifier: Modifier = Modifier,
    viewData: DeliveryDiscountItem,
    actions: PelneTroScreenActions,
    screenSize: ScreenSize
) {
    when (viewData) {
        is DeliveryDiscountItem.AlvoVanItem -> {
            // Keying on both actions and viewData keeps one invoker across recompositions of an
            // unchanged item and replaces it when a new item arrives, so clicks report that item.
            val onItemClicked = remember(actions, viewData) {
                ItemClickInvoker(actions, viewData)
            }
            // The delegate itself is created anew on every recomposition; only the click invoker
            // is remembered.
            BonusCarouselDelegate(
                onItemClicked,
                // The screen's actions hold no impression handler, so impressions are not reported.
                { _, _ -> },
                PagerLayoutPolicy()
            ).render(
                viewData = viewData.source,
                position = 0,
                screenSize = screenSize,
                modifier = Modifier
            )
        }

        is DeliveryDiscountItem.ProductItem -> {
            // Every invoker here ignores the position and product it is called with and reports
            // the whole viewData to a single screen action.
            val onPlusClicked = remember(actions, viewData) {
                ItemAddInvoker(actions, viewData)
            }
            val onMinusClicked = remember(actions, viewData) {
                ItemMinusInvoker(actions, viewData)
            }
            val onChooseAlternativeClicked = remember(actions, viewData) {
                RetryInvoker(actions, viewData)
            }
            val onSwipeToDelete = remember(actions, viewData) {
                DismissInvoker(actions, viewData)
            }
            ProductCarouselDelegate(
                onPlusClicked = onPlusClicked,
                onMinusClicked = onMinusClicked,
                onChooseAlternativeClicked = onChooseAlternativeClicked,
                onSwipeToDelete = onSwipeToDelete
            ).ProductCard(
                item = viewData.productCardViewData,
                index = 0,
                screenSize = screenSize,
                modifier = Modifier
            )
        }
    }
}
