/*
 * Holds a product id paired with a quantity, protected from shrinking by @Keep.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int
)
