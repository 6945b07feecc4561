package nl.ah.appie.dto.order

import androidx.annotation.Keep

/**
 * OrderItemProduct
 *
 */
@Keep
public data class OrderItemProductV1(
  public val originCode: kotlin.String,
  public val position: kotlin.Long,
  public val product: ProductCard,
  /* Quantity */
  public val quantity: kotlin.Int,
  /* Strikethrough */
  public val strikethrough: kotlin.Boolean
)
