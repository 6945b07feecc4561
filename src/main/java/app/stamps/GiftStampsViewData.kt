/*
 * Describes the gift-stamps tab as idle with a form, loading, or failed.
 */
package app.stamps

import com.eldevex.albertheijn.R

import androidx.annotation.StringRes
import app.gifting.GiftingState.GiftingForm

sealed class GiftStampsViewData {
    data class Idle(
        val requestedStampsTransferViewData: GiftingForm,
    ) : GiftStampsViewData()

    data object Loading : GiftStampsViewData()

    /**
     * Keeps the stamp count to resend on retry, with default text resources for the message and
     * button.
     */
    data class Error(
        val numberOfStampsToRetry: Int,
        @StringRes val errorMessage: Int = R.string.loyalty_transfer_error_giftcard_description,
        @StringRes val retryButtonText: Int = R.string.loyalty_try_again,
    ) : GiftStampsViewData()
}
