/*
 * Holds one product id paired with an Int quantity of it.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int
)
