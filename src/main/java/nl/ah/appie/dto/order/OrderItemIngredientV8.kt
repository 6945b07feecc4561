/*
 * Immutable, Java-serializable record of one ingredient line in an order; every field has a
 * default, so it can be built with no arguments.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.io.Serializable

/**
 * OrderItemIngredient
 *
 */
@Keep
public data class OrderItemIngredientV8(
  /* Name */
  public val name: kotlin.String = "",
  public val originCode: kotlin.String = "",
  public val position: kotlin.Long = 0,
  /* Quantity */
  public val quantity: kotlin.Int = 0,
  /* Recipe ID */
  public val recipeId: kotlin.Long = 0,
  /* Strikethrough */
  public val strikethrough: kotlin.Boolean = false
) : Serializable {
  public companion object {
    /**
     * Checked when reading serialized instances; changing it makes older streams fail to load.
     */
    private const val serialVersionUID: Long = 123
  }
}
