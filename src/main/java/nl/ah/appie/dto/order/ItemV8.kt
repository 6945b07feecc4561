/*
 * The same three optional parts as ItemV1, typed with their V8 counterparts.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class ItemV8(
    val ingredient: OrderItemIngredientV8? = null,
    val product: OrderItemProductV8? = null,
    val vagueTerm: OrderItemVagueTermV8? = null
)
