/*
 * Immutable, Java-serializable record of one vague-term line in an order, with the same fields and
 * defaults as OrderItemVagueTermV1.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.io.Serializable

/**
 * OrderItemVagueTerm
 *
 */
@Keep
public data class OrderItemVagueTermV8(
  /* Name */
  public val name: kotlin.String = "",
  public val originCode: kotlin.String = "",
  public val position: kotlin.Long = 0,
  /* Quantity */
  public val quantity: kotlin.Int = 0,
  /* Strikethrough */
  public val strikethrough: kotlin.Boolean = false
) : Serializable {
  public companion object {
    /**
     * Checked on deserialization; a different value makes previously written instances unreadable.
     */
    private const val serialVersionUID: Long = 123
  }
}
