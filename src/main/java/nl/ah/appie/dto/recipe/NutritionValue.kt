/*
 * Holds a named nutrition amount and its unit, each field nullable.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class NutritionValue(
    val name: String? = null,
    val unit: String? = null,
    val value: Double? = null,
)
