/*
 * Pairs an order id with a message text that may be null.
 */
package app.viewdata

import app.label.text.UiText

data class LorveZoMessageViewData(
    val orderId: Long,
    val message: UiText?,
)
