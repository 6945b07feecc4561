/*
 * Ingredient record; every field is nullable and defaults to null, so Ingredient() is valid.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class Ingredient(
    val id: Int? = null,
    val description: Noun? = null,
    val completeText: String? = null,
    val additionalInfo: String? = null,
    val quantity: Double? = null,
    val quantityUnit: Noun? = null,
)
