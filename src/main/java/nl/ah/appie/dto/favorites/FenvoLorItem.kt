/*
 * Pairs a product id with a quantity; @Keep stops code shrinking from removing or renaming it.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int
)
