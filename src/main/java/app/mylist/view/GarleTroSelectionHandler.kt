/*
 * Handles a tap on the price bottom bar. The bar's type picks one analytics event, which is
 * tracked first, and then the matching navigation action is set on the view model's
 * navigationEvent. Both when expressions cover all five bar types, so a new type has to be added
 * to each of them.
 */
package app.mylist.view

import app.analytics.events3.CheckoutStartEvent
import app.analytics.events3.ClickStartLoginEvent
import analytics.BelbetorEvent
import app.navigation4.NavigationAction
import app.ui.viewdata2.PriceBottomBarViewData

class GarleTroSelectionHandler(
    private val viewModel: ListViewModel
) : Function1<PriceBottomBarViewData, Unit> {

    override fun invoke(viewData: PriceBottomBarViewData) {
        val p0 = viewData.type
        val analytics = viewModel.listAnalyticsManager
        // Order types share CheckoutStartEvent and self-scan types share BelbetorEvent, and only
        // the action argument tells them apart; for example, CompleteOrdering sends
        // START_CHECKOUT.
        val ev = when (p0) {
            PriceBottomBarViewData.PriceBottomBarType.Login -> {
                ClickStartLoginEvent()
            }
            PriceBottomBarViewData.PriceBottomBarType.StartOrdering -> {
                CheckoutStartEvent(CheckoutStartEvent.CheckoutStartAction.START_ORDER)
            }
            PriceBottomBarViewData.PriceBottomBarType.StartBelbetor -> {
                BelbetorEvent(BelbetorEvent.Action.START_BELBETOR)
            }
            PriceBottomBarViewData.PriceBottomBarType.CompleteOrdering -> {
                CheckoutStartEvent(CheckoutStartEvent.CheckoutStartAction.START_CHECKOUT)
            }
            PriceBottomBarViewData.PriceBottomBarType.ResumeBelbetor -> {
                BelbetorEvent(BelbetorEvent.Action.CONTINUE_BELBETOR)
            }
        }
        analytics.eventTracker.track(ev)
        // Each tap sets exactly one navigation action, after its event has been tracked.
        viewModel.navigationEvent.setValue(
            when (p0) {
                PriceBottomBarViewData.PriceBottomBarType.Login -> NavigationAction.LoginFlow
                PriceBottomBarViewData.PriceBottomBarType.StartOrdering -> NavigationAction.StartOrdering
                // Starting and resuming self-scan both go to the same Belbetor destination; only
                // the tracked action differs.
                PriceBottomBarViewData.PriceBottomBarType.StartBelbetor -> NavigationAction.StartBelbetor
                PriceBottomBarViewData.PriceBottomBarType.CompleteOrdering -> NavigationAction.CompleteOrder
                PriceBottomBarViewData.PriceBottomBarType.ResumeBelbetor -> NavigationAction.StartBelbetor
            }
        )
    }
}
