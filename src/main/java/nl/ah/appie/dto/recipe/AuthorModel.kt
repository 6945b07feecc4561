/*
 * Describes a recipe's author as a required origin and an optional brand.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class AuthorModel(
    val origin: OriginModel,
    val brand: RecipeBrandModel? = null,
)
