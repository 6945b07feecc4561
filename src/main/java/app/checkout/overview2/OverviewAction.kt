package app.checkout.overview2

import app.giftcard2.GiftCardPopupViewData
import app.web.WebPage
import app.checkout.payment.PaymentOption
import payment.model.Challenge2
import payment.model.PaymentMethod

/**
 * The order overview's one-off requests to its fragment (sheets, pages, payment screens), posted by the view
 * model's handlers on its event flow.
 */
sealed interface OverviewAction {

    /** The payment method sheet. */
    data object ShowPayment : OverviewAction

    /** Closes the sheet that is open (the celebration sheet's button). */
    data object CloseSheet : OverviewAction

    /** The payment method sheet, [paymentMethod] (the chosen one's method) preselected: the payment row's change. */
    data class ChangeWalletPayment(val paymentMethod: PaymentMethod) : OverviewAction {
        /** Where on the overview the member asked for the payment choice. */
        enum class Section { PAYMENT_SECTION }
    }

    /** The payment method sheet opened on [method], none chosen yet: an empty or fallback payment row. */
    data class AddPaymentMethod(val method: PaymentMethod) : OverviewAction

    /** The placed order's payment asks the member to act: the bank's page of [challenge] to open. */
    data class ContinuePaymentChallenge(val challenge: Challenge2) : OverviewAction

    /** A popup of [text] (title and description): the gift card that cannot be removed. */
    data class ShowGiftCardPopup(val text: GiftCardPopupViewData) : OverviewAction

    /** The web page [webPage] in a custom tab: the terms link. */
    data class OpenWebPage(val webPage: WebPage) : OverviewAction

    /** The payment disclaimer sheet of [paymentMethod] (the chosen one): the disclaimer link. */
    data class PaymentOptionClicked(val paymentMethod: PaymentOption) : OverviewAction
}
