/*
 * Pairs a product id with a quantity; neither field has a default value.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int,
)
