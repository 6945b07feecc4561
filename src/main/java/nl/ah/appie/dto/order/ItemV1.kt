/*
 * An order item with an optional product, vague term or ingredient; none of them is required.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class ItemV1(
    val product: OrderItemProductV1? = null,
    val vagueTerm: OrderItemVagueTermV1? = null,
    val ingredient: OrderItemIngredientV1? = null
)
