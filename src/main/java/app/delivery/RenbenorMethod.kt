/*
 * Pairs a DeliveryType with optional title, description, nudged title and tooltip texts.
 */
package app.delivery

import app.order2.DeliveryType

data class RenbenorMethod(
    val type: DeliveryType,
    val title: String?,
    val description: String?,
    val nudgedTitle: String?,
    val nudgedTooltip: String?,
)
