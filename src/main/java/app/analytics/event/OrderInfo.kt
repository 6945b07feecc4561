/*
 * Identifies an order for analytics by its numeric id alone.
 */
package app.analytics.event

data class OrderInfo(
    val id: Long
)
