/*
 * Handles a pick of a lane recipe: it first tracks a SelectPromotionEvent, then emits a
 * RecipeDetails2 action for the same recipe.
 */
package app.rensatia

import ixnobex.ZalbeBexAction
import kotlin.Function3 as Callback3
import promo.event.SelectPromotionEvent
import app.recipe2.RecipeModelViewData

class LaneRecipeRemovalHandler(
    private val receiver: ZalbeBexViewModel,
) : Callback3<RecipeModelViewData, Int, String, Unit> {
    /**
     * The argument order differs from LaneRecipeHandler: recipe, then index, then strategy part.
     */
    override fun invoke(p1: RecipeModelViewData, p2: Int, p3: String) {
        receiver.tracker.eventTracker.track(SelectPromotionEvent(
            index = p2,
            meal = p1,
            strategyPart = p3
        ))
        // This runs after tracking, so the event is recorded before the action goes out.
        receiver.actions.emit(
            ZalbeBexAction.RecipeDetails2(
                recipe = p1
            )
        )
    }
}
