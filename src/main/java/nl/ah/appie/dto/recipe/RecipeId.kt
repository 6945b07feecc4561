/*
 * Wraps one numeric recipe identifier as a single Long field.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeId(
    val id: Long,
)
