/*
 * Holds one order line: a product, two required integer counts and an optional limit type.
 */
package app.checkout6

import app.catalog.SearchProductFragment
import app.model4.CheckoutATPLimitType

data class CheckoutOrderLineData(
    val product: Product,
    val available: Int,
    val count: Int,
    val limitType: CheckoutATPLimitType?
) {
    data class Product(val __typename: String, val searchProductFragment: SearchProductFragment)
}
