package nl.ah.appie.dto.purchase

import androidx.annotation.Keep

/** Nutrition information for the product **/
@Keep
data class Nutrition(
    val dailyValueIntakeReference: String? = null,
    val nutritionValues: List<NutritionalValues>? = emptyList(),
    val preparationState: String? = null,
    val servingSizeCode: String? = null,
    val servingSizeDescription: String? = null,
    val servingSizeShortCode: String? = null,
    val servingSizeValue: String? = null
)
