/*
 * Holds only a supplier's name, which is nested inside a recipe brand.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeSupplierModel(
    val name: String,
)
