/*
 * Immutable, Java-serializable record of one product line in an order; no field has a default, and
 * serializing succeeds only if the ProductCard instance is Serializable too.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.io.Serializable

/**
 * OrderItemProduct
 *
 */
@Keep
public data class OrderItemProductV8(
  public val originCode: kotlin.String,
  public val position: kotlin.Long,
  public val product: ProductCard,
  /* Quantity */
  public val quantity: kotlin.Int,
  /* Strikethrough */
  public val strikethrough: kotlin.Boolean
) : Serializable {
  public companion object {
    /**
     * A mismatch on deserialization makes reading fail.
     */
    private const val serialVersionUID: Long = 123
  }
}
