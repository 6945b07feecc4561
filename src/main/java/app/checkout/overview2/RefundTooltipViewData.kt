/*
 * Pairs the refund tooltip text with a flag for showing it automatically.
 */
package app.checkout.overview2

import app.label.text.UiText

data class RefundTooltipViewData(
    val tooltipText: UiText,
    val autoShowTooltip: Boolean,
)
