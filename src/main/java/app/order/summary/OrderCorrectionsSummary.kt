package app.order.summary

/**
 * Amount of the order corrections and its formatted text.
 */
data class OrderCorrectionsSummary(val amount: Double, val formattedAmount: String)
