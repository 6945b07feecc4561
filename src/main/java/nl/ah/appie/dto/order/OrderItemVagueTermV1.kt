package nl.ah.appie.dto.order

import androidx.annotation.Keep

/**
 * OrderItemVagueTerm
 *
 */
@Keep
public data class OrderItemVagueTermV1(
  /* Name */
  public val name: kotlin.String = "",
  public val originCode: kotlin.String = "",
  public val position: kotlin.Long = 0,
  /* Quantity */
  public val quantity: kotlin.Int = 0,
  /* Strikethrough */
  public val strikethrough: kotlin.Boolean = false
)
