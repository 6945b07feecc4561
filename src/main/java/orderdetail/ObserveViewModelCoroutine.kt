/*
 * Collects the view model's view state only while the fragment's view lifecycle is at least
 * RESUMED, and passes each value to ShowDataFunction. collectLatest cancels a handler that is
 * still running when a newer state arrives.
 */
package orderdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun observeViewModel(viewModel: OrderDetailViewModel, fragment: OrderDetailFragment) {
    viewModel.viewState.flowWithLifecycle(
        lifecycle = fragment.viewLifecycleOwner.lifecycle,
        minActiveState = Lifecycle.State.RESUMED
    ).collectLatest(ShowDataFunction(2, 4, OrderDetailFragment::class.java, fragment, "showData", "showData(Lnl/ah/appie/myorders/detail/OrderDetailViewData;)V"))
}
