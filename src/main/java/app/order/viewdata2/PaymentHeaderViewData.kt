/*
 * Wraps the single label text shown for a payment header.
 */
package app.order.viewdata2

import app.label.text.UiText

internal data class PaymentHeaderViewData(
    val label: UiText
)
