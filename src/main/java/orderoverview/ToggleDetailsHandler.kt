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
        // The content state is checked again inside the update; updates only happen while the
        // overview is shown.
        val state = viewModel.viewState.value.contentState
        // In any state other than ShowOverview nothing changes, though the screen event was
        // already tracked.
        if (state is ContentState.ShowOverview) {
            viewModel.viewState.update { current ->
                val latest = current.contentState
                if (latest !is ContentState.ShowOverview) return@update current
                val updatedCouponData = CouponViewData(
                    showActionCodeInput = !latest.couponViewData.showActionCodeInput,
                )
                current.copy(contentState = latest.copy(couponViewData = updatedCouponData))
            }
        }
    }
}
