/*
 * Pairs a required ProductCard and missing bonus-offer count with an optional blocked flag and
 * closing time.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
public data class ProductDetails(
  public val missingBonusOffersQuantity: Int,
  public val product: ProductCard,
  public val orderlineBlocked: Boolean? = null,
  public val closingTimeMillis: Long? = null
)
