package ab0

import xk0.Label

/** The terms of the order overview: title and body, whether the stamps' automated buy shows, and the order type's disclaimer. */
data class TermsSection(
    val title: Label,
    val body: Label,
    val showPurchaseStampsAutomatedBuy: Boolean,
    val disclaimer: Label?,
)
