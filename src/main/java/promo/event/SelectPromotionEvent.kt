/*
 * Builds a click event for selecting a recipe promotion in a lane. It exposes the same data twice:
 * as a param list for the tracking interface and as a Promotion object for AnalyticsEvent2.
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

class SelectPromotionEvent(
    index: Int,
    recipe: RecipeModelViewData,
    laneTitle: String
) : TrackingEvent, AnalyticsEvent2 {

    override val name = AnalyticsEvent.SELECT_PROMOTION
    override val type = AnalyticsEvent2.EventType.CLICK
    /**
     * The creative slot is one-based, so index 0 becomes "1"; the promotion name joins
     * AppScreen.RECIPE and the recipe title with a pipe.
     */
    override val params: List<EventParam<*>> = listOf(
        PromotionIdParam(recipe.id.toString()),
        PromotionNameParam("${AppScreen.RECIPE}|${recipe.title}"),
        CreativeSlotParam((index + 1).toString()),
        LocationIdParam(laneTitle)
    )
    /**
     * Position keeps the zero-based index, so index 2 gives position 2 but slot "3".
     */
    override val promotion = Promotion(
        id = recipe.id.toString(),
        name = "${AppScreen.RECIPE}|${recipe.title}",
        position = index
    )

}
