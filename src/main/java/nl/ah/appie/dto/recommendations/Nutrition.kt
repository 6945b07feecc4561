/*
 * Gathers optional nutrition details for a product, including serving size fields and a list of
 * nutrient values.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

/**
 * The nutritionValues list defaults to empty but is nullable, so readers must handle both cases.
 */
@Keep
data class Nutrition(
    val content: Content? = null,
    val dailyValueIntakeReference: String? = null,
    val nutritionValues: List<NutritionValue>? = listOf(),
    val preparationState: String? = null,
    val servingSizeCode: String? = null,
    val servingSizeDescription: String? = null,
    val servingSizeShortCode: String? = null,
    val servingSizeValue: String? = null
)
