/*
 * Names a recipe brand, with an optional logo image and supplier.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeBrandModel(
    val name: String,
    val logoImage: Image? = null,
    val supplier: RecipeSupplierModel? = null,
)
