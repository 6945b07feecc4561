/*
 * One recipe filter option with its key, display name, active flag and result count.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeFilter(
    val filterKey: String,
    val filterName: String,
    val isActive: Boolean,
    val totalCount: Int
)
