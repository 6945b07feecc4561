/*
 * Pairs a product id with a quantity, both required and non-null.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
  val productId: Long,
  val quantity: Int,
)
