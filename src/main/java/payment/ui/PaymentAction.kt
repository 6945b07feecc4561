/*
 * Actions from the payment screen: open a debit card enrollment URL, dismiss, pick a payment
 * option or show an FAQ section.
 */
package payment.ui

import app.checkout.payment.PaymentOption
import checkout.orderoverview.faq.FaqSection

sealed interface PaymentAction {
    data class EnrollDebitCard(val url: String) : PaymentAction
    data object Dismiss : PaymentAction
    data class SetPaymentMethod(val selectedPaymentMethod: PaymentOption) : PaymentAction
    data class ShowFaqSection(val faqSection: FaqSection) : PaymentAction
}
