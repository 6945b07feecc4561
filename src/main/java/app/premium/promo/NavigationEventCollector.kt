/*
 * Collects the event flow from the fragment's view model and turns each event into navigation. For
 * every event, the handler reads the redirect argument, picks a destination from the fragment
 * factory, dismisses the fragment and then hands the destination to the navigation controller.
 * collect suspends until the flow completes or the calling coroutine is cancelled.
 */
package app.premium.promo

import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(private val fragment: PremiumPromoFragment) {

    suspend fun collect() {
        fragment.viewModelDelegate
            .value
            .events
            .collect(NavigationEventHandler(fragment))
    }


    /**
     * Handles navigation destinations from the view model: dismisses the sheet and navigates to the matching screen.
     */
    class NavigationEventHandler(private val fragment: PremiumPromoFragment) : FlowCollector<PremiumPromoViewModel.Event> {
        override suspend fun emit(value: PremiumPromoViewModel.Event) {
            // requireArguments throws if the fragment has no arguments bundle. A missing key
            // yields null, and only the ActivatePremium branch uses the value.
            val arg = fragment.requireArguments().getString(
                "REDIRECT_AFTER_PAYMENT_QUERY_PARAM_ARGS"
            )

            val destination = when(value) {
                PremiumPromoViewModel.Event.ActivatePremium -> fragment.fragmentFactory.premiumDetail(arg)
                is PremiumPromoViewModel.Event.PremiumStatus -> fragment.fragmentFactory.premiumOverview()
            }
            fragment.dismiss()
            fragment.navigationController.onChildFragmentAdded(destination)
        }
    }
}
