/*
 * Runs a no-argument screen action picked by kind: kind 0 tracks product discovery and opens the
 * product overview, and any other kind submits on an AddressChangeBelgiumViewModel.
 */
package favorites.ui

import app.lists.tracking.DiscoverProductsTracking
import app.address.AddressFormViewState
import address.change.AddressChangeBelgiumViewModel
import address.change.AddressChangeEvent
import analytics7.SubmitOneTimeDeliveryAddressEvent
import favorites.list.FavoriteListAction
import favorites.list.FavoriteListViewModel

internal class ScreenActionFunction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        // The address branch always tracks the submit but posts Back only when the lookup holds
        // data, with the deliverer note only in the Content state.
        when (kind) {
            0 -> { val vm = target as FavoriteListViewModel; vm.analyticsManager.eventTracker.track(DiscoverProductsTracking()); vm.events.post(FavoriteListAction.ShowProductOverview) }
            else -> { val vm = target as AddressChangeBelgiumViewModel; vm.eventTracker.track(SubmitOneTimeDeliveryAddressEvent()); val res = vm.lookupResult.value; val model = res?.data; if (model != null) { val viewState = vm.viewData.value as? AddressFormViewState.Content; vm.events.post(AddressChangeEvent.Back(model, viewState?.noteForDeliverer)) } }
        }
    }
}
