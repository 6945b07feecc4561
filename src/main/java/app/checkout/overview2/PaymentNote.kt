/*
 * Bundles a payment note's text, its raw amount and whether that amount is struck through.
 */
package app.checkout.overview2

import app.label.text.RawString
import app.label.text.UiText

data class PaymentNote(
    val text: UiText,
    val amount: RawString,
    val showAmountAsStrikethrough: Boolean,
)
