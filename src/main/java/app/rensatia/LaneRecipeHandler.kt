/*
 * Records a ViewPromotionEvent for a recipe through the view model's event tracker, with no other
 * effect.
 */
package app.rensatia

import kotlin.Function3 as Callback3
import promo.event.ViewPromotionEvent
import app.recipe2.RecipeModelViewData

class LaneRecipeHandler(
    private val receiver: ZalbeBexViewModel,
) : Callback3<String, RecipeModelViewData, Int, Unit> {
    /**
     * The arguments arrive as strategy part, recipe and index, and the event calls the recipe
     * meal.
     */
    override fun invoke(p1: String, p2: RecipeModelViewData, p3: Int) {
        receiver.tracker.eventTracker.track(ViewPromotionEvent(
            index = p3,
            meal = p2,
            strategyPart = p1
        ))
    }
}
