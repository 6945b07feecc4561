package app.mylist.view

import app.analytics.events3.CheckoutStartEvent
import app.analytics.events3.ClickStartLoginEvent
import analytics.BelbetorEvent
import app.navigation4.NavigationAction
import app.ui.viewdata2.PriceBottomBarViewData

class GarleTroSelectionHandler(
    private val viewModel: ListViewModel
) : Function1<PriceBottomBarViewData.Type, Unit> {

    /**
     * The analytics event is tracked before navigating, so the event is sent even if navigation
     * changes screens.
     */
    override fun invoke(p0: PriceBottomBarViewData.Type) {
        val analytics = viewModel.listAnalyticsManager
        // The when has no else branch, so a new Type will not compile until it gets an event here
        // and an action below.
        val ev = when (p0) {
            PriceBottomBarViewData.Type.Login -> {
                ClickStartLoginEvent()
            }
            PriceBottomBarViewData.Type.StartOrdering -> {
                CheckoutStartEvent(CheckoutStartEvent.CheckoutStartAction.START_ORDER)
            }
            PriceBottomBarViewData.Type.StartBelbetor -> {
                BelbetorEvent(BelbetorEvent.Action.START_BELBETOR)
            }
            PriceBottomBarViewData.Type.CompleteOrdering -> {
                CheckoutStartEvent(CheckoutStartEvent.CheckoutStartAction.START_CHECKOUT)
            }
            PriceBottomBarViewData.Type.ResumeBelbetor -> {
                BelbetorEvent(BelbetorEvent.Action.CONTINUE_BELBETOR)
            }
        }
        analytics.eventTracker.track(ev)
        viewModel.navigationActions.n(
            when (p0) {
                PriceBottomBarViewData.Type.Login -> NavigationAction.Login
                PriceBottomBarViewData.Type.StartOrdering -> NavigationAction.StartOrder
                // Starting and resuming self-scan both go to the same Belbetor destination; only
                // the tracked action differs.
                PriceBottomBarViewData.Type.StartBelbetor -> NavigationAction.Belbetor
                PriceBottomBarViewData.Type.CompleteOrdering -> NavigationAction.Checkout
                PriceBottomBarViewData.Type.ResumeBelbetor -> NavigationAction.Belbetor
            }
        )
    }
}
