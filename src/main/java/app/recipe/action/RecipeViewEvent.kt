/*
 * Builds the analytics event for viewing a recipe. At construction it records the current time and
 * turns the recipe's cooking time, courses, energy value and tag titles into event params. It also
 * wraps the recipe as tracking data for the ActionComponent side of the event.
 */
package app.recipe.action

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.cooking.base.toTrackingData
import app.recipe.RecipeCaloriesElement
import app.recipe.RecipeCookingTimeElement
import app.recipe.RecipeCourseElement
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.RecipeDetailViewData
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import java.time.Instant

class RecipeViewEvent(recipeViewData: RecipeDetailViewData) : AnalyticsEvent2, ActionComponent {
    override val name: AnalyticsEvent = AnalyticsEvent.RECIPE_VIEW
    /**
     * The time is captured when the event is created, not when it is sent.
     */
    override val timestamp: Long = Instant.now().toEpochMilli()
    override val params: List<EventParam<*>> = buildList {
        // Cooking time is added only when the recipe has time data, so the param list may lack it.
        recipeViewData.time?.let { add(RecipeCookingTimeElement(it.totalTime)) }
        add(RecipeCourseElement(recipeViewData.courses.items.map { it.course }))
        // Calories are added only if a nutrition item is titled exactly "energie" and its quantity
        // parses as a whole number: "450" gives 450, while "450 kcal" or "4.5" gives null and no
        // calories param.
        recipeViewData.nutrition.items.find { it.title == "energie" }?.quantity?.toLongOrNull()?.let { add(
            RecipeCaloriesElement(it)) }
        add(RecipeTagsElement(recipeViewData.tags.items.map { it.title }))
    }
    override val section: AppSection? = null
    override val actionType: ActionType? = null

    override val action: ActionComponent.ActionComponentType = ActionComponent.ActionComponentType.VIEW_RECIPE
    override val recipes = listOf<Action2>(recipeViewData.toTrackingData(null))
}
