/*
 * Wraps the ordered list of items shown in one healthy-food lane.
 */
package app.healthyfood

data class HealthyFoodLaneViewData(
    val items: List<HealthyFoodLaneItemViewData>
)
