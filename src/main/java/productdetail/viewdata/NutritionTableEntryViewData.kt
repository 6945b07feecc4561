/*
 * One nutrition table row: its cell strings plus an isSub flag.
 */
package productdetail.viewdata

data class NutritionTableEntryViewData(
    val nutritionValues: List<String>,
    val isSub: Boolean
)
