/*
 * Holds one checkout error as read from a response, where every field may be null and each order
 * line pairs a typename with its line data.
 */
package app.checkout6

import app.model4.CheckoutErrors

data class CheckoutErrorItemData(
    val categoryName: String?,
    val errorType : CheckoutErrors?,
    val orderLines: List<OrderLine>?,
    val minimalAmount: MinimalAmount?,
    val mov: Mov?
) {
    data class MinimalAmount(val amount: Double)

    data class Mov(val amount: Double)

    data class OrderLine(val __typename: String, val checkoutOrderLineData: CheckoutOrderLineData)
}
