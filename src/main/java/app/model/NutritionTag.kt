/*
 * Pairs a label with a raw value string, compared by value as a data class.
 */
package app.model

data class NutritionTag(
    val label: String,
    val rawValue: String
)
