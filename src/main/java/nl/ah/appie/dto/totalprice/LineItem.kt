/*
 * Pairs a product id with a quantity; both are nullable and default to null.
 */
package nl.ah.appie.dto.totalprice

import androidx.annotation.Keep

@Keep
internal data class LineItem(
  val productId: Long? = null,
  val quantity: Int? = null,
)
