/*
 * Renders one ATP product card in Compose, themed by the window size class of the view holder's
 * item view. The card's state, the delegate and the position callbacks feed remembered tap
 * handlers, which send the info, annotation, heart and button-text taps back to the delegate. Item
 * changes and checkbox ticks go to no-op handlers.
 */
package nl.ah.appie.order.checkout.presentation.atp

import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import torteto.AtpFirstCallback
import torteto.AtpSecondCallback
import torteto.AtpThirdCallback
import torteto.NoOpAction
import torteto.NoOpViewDataConsumer
import app.model.basket.BasketProductCardViewData
import app.basket.ui.BasketProductCardLayout
import app.swipe.ItemRelativePosition
import app.windowsize.rememberWindowSizeClass

class AtpViewHolderContent(
    private val holder: AtpProductCardAdapterDelegate.ProductCardViewHolder,
    private val state: BasketProductCardViewData,
    private val delegate: AtpProductCardAdapterDelegate,
    private val callbacks: ItemRelativePosition,
) {

    @Composable
    operator fun invoke() = AppThemeFromSettings(rememberWindowSizeClass(holder.itemView)) {

        val dataConsumer = remember { NoOpViewDataConsumer() }

        // The handlers keyed on delegate, callbacks and state are rebuilt whenever any of these
        // changes between compositions, so a tap never acts on an earlier card's state.
        val kindedAction = remember<() -> Unit>(delegate, callbacks, state) {
            // The merged cart.KindedAction's kind 1, built here: the card's info tap goes to the plus handler.
            { delegate.onPlusClicked(callbacks, state) }
        }

        val firstCallback = remember(delegate, callbacks, state) {
            AtpFirstCallback(state, callbacks, delegate)
        }

        val secondCallback = remember(delegate, callbacks, state) {
            AtpSecondCallback(state, callbacks, delegate)
        }

        val thirdCallback = remember(delegate, callbacks, state) {
            AtpThirdCallback(state, callbacks, delegate)
        }

        // Unkeyed, so this no-op and the data consumer above are created once and kept for as long
        // as the card stays composed.
        val okAction = remember { NoOpAction() }

        BasketProductCardLayout(
            viewData = state,
            onItemChange = dataConsumer,
            onInfoClick = kindedAction,
            onAnnotationClick = { firstCallback.invoke() },
            onHeartClick = { secondCallback.invoke() },
            onButtonTextClick = { thirdCallback.invoke() },
            onCheckboxChecked = { okAction.invoke() },
        )
    }
}
