/*
 * Builds a view event for a recipe promotion shown in a lane. Like the select event, it carries
 * both a param list for the tracking interface and a Promotion for AnalyticsEvent2.
 */
package promo.event

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.recipe2.RecipeModelViewData
import my.AnalyticsEvent
import my.AppScreen
import my.CreativeSlotParam
import my.EventParam
import my.LocationIdParam
import my.PromotionIdParam
import my.PromotionNameParam
import my.AnalyticsEvent2 as TrackingEvent

class ViewPromotionEvent(
    index: Int,
    recipe: RecipeModelViewData,
    laneTitle: String
) : TrackingEvent, AnalyticsEvent2 {

    override val name = AnalyticsEvent.VIEW_PROMOTION
    override val type = AnalyticsEvent2.EventType.VIEW
    /**
     * The slot param is index plus one, so index 0 gives "1".
     */
    override val params: List<EventParam<*>> = listOf(
        PromotionIdParam(recipe.id.toString()),
        PromotionNameParam("${AppScreen.RECIPE}|${recipe.title}"),
        CreativeSlotParam((index + 1).toString()),
        LocationIdParam(laneTitle)
    )
    /**
     * This Promotion uses indexInList and listName rather than position; the index stays
     * zero-based, and the lane title fills both listName and the location param.
     */
    override val promotion = Promotion(
        id = recipe.id.toString(),
        name = "${AppScreen.RECIPE}|${recipe.title}",
        indexInList = index,
        listName = laneTitle
    )

}
