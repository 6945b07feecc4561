/*
 * Groups nutrition details; every field is optional, and nutritionalValues defaults to an empty
 * list rather than null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class NutritionValues(
    val dailyValueIntakeReference: String? = null,
    val nutritionalValues: List<NutritionalValue>? = emptyList(),
    val preparationStateDescription: String? = null,
    val servingSizeDescription: String? = null
)
