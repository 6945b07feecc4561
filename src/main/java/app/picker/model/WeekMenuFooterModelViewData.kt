/*
 * Footer content whose two disclaimer texts default to fixed string resources and whose nutrition
 * tags default to an empty collection.
 */
package app.picker.model

import app.label.text.ResourceString

data class WeekMenuFooterModelViewData(
    val disclaimerLabel: ResourceString = ResourceString(2131954893, null),
    val disclaimerHighlightedPreferenceLabel: ResourceString = ResourceString(2131954889, null),
    val nutritionTags: NutritionTagCollectionViewData = NutritionTagCollectionViewData(tags = emptyList())
)
