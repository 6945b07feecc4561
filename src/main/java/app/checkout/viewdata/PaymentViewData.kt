/*
 * Payment summary: a description, an optional disclaimer and an optional icon resource id.
 */
package app.checkout.viewdata

import app.label.text.UiText

internal data class PaymentViewData(val description: UiText, val disclaimer: UiText?, val icon: Int?)
