/*
 * Wraps a list of nutrition tags so the whole set travels as one value.
 */
package app.picker.model

data class NutritionTagCollectionViewData(
    val tags: List<NutritionTagViewData>
)
