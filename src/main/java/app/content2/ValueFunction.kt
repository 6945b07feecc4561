/*
 * Single-argument callback that chooses its action by id. Id 0 passes p1, which must be a String,
 * to showError. Other ids turn p1 from a Number into a Long, so 2.7 becomes 2, and pass it to
 * updateQuantity with fromScanner set to true.
 */
package app.content2

import app.giftcard.ui.ProductBundleViewModel
import app.order.ui.OrderActions

class ValueFunction(private val id: Int, private val receiver: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                (receiver as OrderActions).showError(p1 as String)
            }

            else -> {
                (receiver as ProductBundleViewModel).updateQuantity(
                    quantity = (p1 as Number).toLong(),
                    fromScanner = true
                )
            }
        }
    }
}
