/*
 * Screen states for choosing how to pay: loading, error, a payment method and card selection view,
 * or one of two bank lists.
 */
package payment.ui

import app.label.text.UiText
import checkout.orderoverview.faq.FaqSection
import payment.model.PaymentMethod

sealed interface BankListState {
    data object Loading : BankListState
    data object Error : BankListState
    /**
     * Needs a selected payment method, but the selected card and message may be null.
     */
    data class PaymentMethodsMethodState(
        val message: UiText?,
        val selectedPaymentMethod: PaymentMethod,
        val selectedCardId: String?,
        val paymentMethods: List<PaymentMethodState>,
        val connectedCards: List<ConnectedCardState>,
        val faqInitialSection: FaqSection,
        val showFaqNavigationAction: Boolean,
    ) : BankListState

    data class DctBanks(
        val banks: List<BankViewData>,
    ) : BankListState

    /**
     * Only this bank list has a canGoBack flag; DctBanks holds just the banks.
     */
    data class IDealBanks(
        val banks: List<BankViewData>,
        val canGoBack: Boolean,
    ) : BankListState
}
