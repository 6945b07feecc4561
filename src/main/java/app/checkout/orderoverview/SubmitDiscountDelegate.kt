/*
 * Submits an action code (discount coupon) and then refreshes the receipt. While the overview is
 * on screen, the coupon section first switches to a loading button. A failed submit is returned
 * unchanged. A successful one fetches the receipt for the current order, and a success snackbar is
 * added to the view state only if that fetch also succeeds.
 */
package app.checkout.orderoverview

import com.eldevex.albertheijn.R

import app.checkout.overview2.CouponViewData
import app.checkout.overview2.OrderOverviewViewData
import app.checkout.overview2.ContentState.ShowOverview
import app.checkout.payment.ReceiptModel
import app.checkout.payment.WalletChoices
import app.checkout.payment.WalletOptions
import app.settings.SnackbarData
import app.ui.components.CampaignInfo
import app.label.text.ResourceString
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import order.checkout.usecases.CheckOutUseCase
import order.checkout.usecases.GetReceiptUseCase
import ordermode.OrderModeHelper
import result.Result2

class SubmitDiscountDelegate(
    private val orderModeHelper: OrderModeHelper,
    private val getReceiptUseCase: GetReceiptUseCase,
    private val submitDiscountUseCase: CheckOutUseCase,
) {
    /**
     * Returns the submit failure, or else the receipt result, whether that succeeds or fails.
     */
    suspend operator fun invoke(
        actionCode: String,
        walletChoices: WalletChoices,
        walletOptions: WalletOptions,
        stateFlow: MutableStateFlow<OrderOverviewViewData>,
    ): Result2<ReceiptModel> {
        // The content state is read once. The loading update applies only while the overview is
        // shown; in any other state nothing changes on screen and the submit still runs.
        val contentState = stateFlow.value.contentState
        if (contentState is ShowOverview) {
            // This replaces the whole couponViewData, keeping the code input visible with a
            // loading progress button.
            stateFlow.update { state ->
                state.copy(
                        contentState = contentState.copy(
                                couponViewData = CouponViewData(
                                        showActionCodeInput = true,
                                        progressButtonViewData = CampaignInfo.Loading(),
                                ),
                        ),
                )
            }
        }
        // On failure no receipt is fetched and the view state is not touched further.
        return when (val submitDiscountResult = submitDiscountUseCase.submit(actionCode)) {
            is Result2.Failure -> submitDiscountResult
            is Result2.Success -> {
                // requireNotNull throws IllegalArgumentException when there is no current order
                // number, so a successful submit needs an order in progress.
                getReceiptUseCase(requireNotNull(orderModeHelper.getOrderNumber()), walletOptions, walletChoices).also { receiptResult ->
                    if (receiptResult is Result2.Success) {
                        stateFlow.update {
                            it.copy(
                                    snackbar = SnackbarData.Success(
                                            message = ResourceString(R.string.actioncode_submit_success_message),
                                            iconRes = R.drawable.ic_circle_check_24,
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }
}
