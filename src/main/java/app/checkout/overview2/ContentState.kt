/*
 * The overview screen shows exactly one of these states at a time: a retryable error, a DCT error,
 * loading, a DCT authorization challenge, or the full order overview.
 */
package app.checkout.overview2

import app.checkout.payment.PaymentAction
import app.giftcard.NplViewState
import app.label.text.UiText
import payment.model.Challenge2

internal sealed interface ContentState {

  /**
   * The button labelled buttonLabel runs the retry action.
   */
  data class Error(
    val errorDescription: UiText,
    val buttonLabel: UiText,
    val retry: PaymentAction,
  ) : ContentState

  data class DctError(
    val errorMessage: UiText,
    val errorDescription: UiText,
    val retry: PaymentAction,
  ) : ContentState {
    companion object {
      /** The DCT error of [title] and [message], whose button does [action]. */
      operator fun invoke(title: UiText, message: UiText, action: PaymentAction) = DctError(title, message, action)
    }
  }

  data object Loading : ContentState

  data class ShowAuthorization(
    val paymentStatus: Challenge2.DctChallenge,
  ) : ContentState

  /**
   * paymentMethod and walletPayment may be null. All other sections must be supplied.
   */
  data class ShowOverview(
    val deliveryViewData: DeliveryViewData,
    val receiptDisplay: ReceiptContent,
    val paymentMethod: ActionComponentViewData?,
    val walletPayment: StampSelectionState?,
    val couponViewData: CouponViewData,
    val submitViewData: SubmitViewData,
    val giftCardViewData: NplViewState,
    val showDorviRelAdditionWarning: Boolean,
  ) : ContentState
}
