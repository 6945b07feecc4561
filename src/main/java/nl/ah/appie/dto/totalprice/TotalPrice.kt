/*
 * Groups per-product subtotals with the overall undiscounted price and total discount, defaulting
 * to no subtotals.
 */
package nl.ah.appie.dto.totalprice

import androidx.annotation.Keep

@Keep
internal data class TotalPrice(
  val priceWithoutDiscount: Price = Price(),
  val subTotals: List<SubTotal> = listOf(),
  val totalDiscount: Price = Price(),
)
