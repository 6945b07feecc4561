/*
 * Events for healthy food lane items: an impression or a click, each pairing the item's view data
 * with its relative position.
 */
package app.home2

import app.healthyfood.HealthyFoodLaneItemViewData
import app.swipe.ItemRelativePosition

sealed class HealthyFoodLaneEvent {
    data class OnHealthyFoodLaneItemImpression(
        val item: HealthyFoodLaneItemViewData,
        val position: ItemRelativePosition,
    ) : HealthyFoodLaneEvent()

    data class OnHealthyFoodLaneItemClicked(
        val item: HealthyFoodLaneItemViewData,
        val position: ItemRelativePosition,
    ) : HealthyFoodLaneEvent()
}
