/*
 * Records a serving-size change in two forms. One is an event with a construction-time timestamp
 * and recipe attribute parameters. The other is an UPDATE_SERVING_SIZE action with one tracking
 * record built with a null argument.
 */
package app.recipe.action

import app.analytics.event.ActionComponent
import app.cooking.base.toTrackingData
import app.recipe.RecipeCourseElement
import app.recipe.RecipeCaloriesElement
import app.recipe.RecipeCookingTimeElement
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.RecipeDetailViewData
import analytics.NowTimestamp
import my.AnalyticsEvent
import my.AnalyticsEvent2

class UpdateServingSizeAction(
    recipeViewData: RecipeDetailViewData
) : AnalyticsEvent2, ActionComponent {
    override val name = AnalyticsEvent.RECIPE_CHANGE_PERSONS
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")
    /**
     * Calories appear only when the first "energie" item's quantity parses as a Long, so "300"
     * counts but "300 kcal" does not. Cooking time is left out when time is null.
     */
    override val params = listOfNotNull(
        recipeViewData.time?.let { RecipeCookingTimeElement(it.totalTime) },
        RecipeCourseElement(recipeViewData.courses.items.map { it.course }),
        recipeViewData.nutrition.items.firstOrNull { it.title == "energie" }?.quantity?.toLongOrNull()?.let { RecipeCaloriesElement(it) },
        RecipeTagsElement(recipeViewData.tags.items.map { it.title })
    )
    override val action = ActionComponent.ActionComponentType.UPDATE_SERVING_SIZE
    override val recipes = listOf(recipeViewData.toTrackingData(null))
}
