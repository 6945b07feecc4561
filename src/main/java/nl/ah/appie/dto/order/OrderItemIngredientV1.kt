/*
 * Holds one ingredient of an ordered item; all fields have defaults, so no arguments are needed.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
public data class OrderItemIngredientV1(
    val name: String = "",
    val originCode: String = "",
    val position: Long = 0,
    val quantity: Int = 0,
    val recipeId: Long = 0,
    val strikethrough: Boolean = false,
)
