/*
 * One product's quantity with its unit and undiscounted prices; every field has a non-null
 * default.
 */
package nl.ah.appie.dto.totalprice

import androidx.annotation.Keep

@Keep
internal data class SubTotal(
  val priceWithoutDiscount: Price = Price(),
  val productId: Long = 0,
  val quantity: Int = 0,
  val unitPrice: Price = Price(),
)
