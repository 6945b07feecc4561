package app.recipe.impression

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.CreativeSlotParam
import my.EventParam
import my.LocationIdParam
import my.PromotionIdParam
import my.PromotionNameParam

/**
 * Builds one promotion-view event for a single recipe impression, using the recipe id, the screen
 * name joined to the recipe title, the slot and the lane title.
 */
class ViewRecipeImpressionEvent(
    impression: RecipeImpressionEventModel,
) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.VIEW_PROMOTION
    override val params: List<EventParam<*>> = buildList {
        add(PromotionIdParam(impression.recipe.id.toString()))
        add(PromotionNameParam("${AppScreen.RECIPE}|${impression.recipe.title}"))
        // Positions are zero-based, while the slot is one-based, so position 0 is reported as slot
        // "1".
        add(CreativeSlotParam("${impression.position + 1}"))
        add(LocationIdParam(impression.laneTitle))
    }
}
