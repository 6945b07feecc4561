/*
 * Pairs a UiText title and a UiText body for a payment message.
 */
package app.checkout.payment

import app.label.text.UiText

data class PaymentMessage(
    val title: UiText,
    val body: UiText,
)
