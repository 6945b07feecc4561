package orderoverview

import app.checkout.analytics.ActionCodeScreen
import app.checkout.overview2.CouponViewData
import app.checkout.overview2.ContentState
import kotlinx.coroutines.flow.update

/**
 * Toggles coupon/action code visibility in overview.
 */
internal class ToggleDetailsHandler(
    private val viewModel: OrderOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.eventTracker.track(ActionCodeScreen())
        // The content state is read once; updates only happen while the overview was shown.
        val state = viewModel.viewState.value.contentState
        // In any state other than ShowOverview nothing changes, though the screen event was
        // already tracked.
        if (state is ContentState.ShowOverview) {
            viewModel.viewState.update { current ->
                val updatedCouponData = CouponViewData(
                    showActionCodeInput = !state.couponViewData.showActionCodeInput,
                )
                current.copy(contentState = state.copy(couponViewData = updatedCouponData))
            }
        }
    }
}
