/*
 * Pairs an ingredient name with an override product id; the id may be absent.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class IngredientOverride(
    val name: String,
    val productOverrideId: Long,
    val id: Int? = null
)
