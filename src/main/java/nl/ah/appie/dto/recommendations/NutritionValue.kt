/*
 * Describes one nutrient entry, where value is numeric but valuePerServingSize stays text.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

/**
 * Every field defaults to null, so any may be missing.
 */
@Keep
data class NutritionValue(
    val code: String? = null,
    val description: String? = null,
    val id: String? = null,
    val name: String? = null,
    val shortCode: String? = null,
    val shortName: String? = null,
    val value: Double? = null,
    val valuePerServingSize: String? = null
)
