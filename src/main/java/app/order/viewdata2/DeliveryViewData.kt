/*
 * Holds the delivery date, an optional payment type and a completion flag.
 */
package app.order.viewdata2

import app.label.text.UiText

data class DeliveryViewData(
    val deliveryDate: UiText,
    val paymentType: UiText?,
    val deliveryCompleted: Boolean
)
