/*
 * Reports a recipe click two ways: as a recipe-click analytics event with name, cooking time and
 * list position params, and as a select-recipe action with one tracking item.
 */
package app.tracking.recipe

import app.analytics.event.Action2
import app.analytics.event.ActionComponent
import app.recipe.RecipeCookingTimeElement
import app.recipe.RecipeNameElement
import app.recipe2.RecipeModelViewData
import java.time.Instant
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam

data class RecipeClickEvent(
    val recipe: RecipeModelViewData,
    val recipeListName: String,
    val position: Int,
    val pageRowIndex: Int?,
    val listType: String?,
) : AnalyticsEvent2, ActionComponent {

    override val name: AnalyticsEvent = AnalyticsEvent.RECIPE_CLICK
    /**
     * Read from the wall clock when the object is built; it sits outside the primary constructor,
     * so equals and hashCode ignore it.
     */
    override val timestamp: Long = Instant.now().toEpochMilli()

    /**
     * Unlike the carousel slot, the position stays 0-based here and is only widened to Long.
     */
    override val params: List<EventParam<out Any>> = listOf(
        RecipeNameElement(recipe.title),
        RecipeCookingTimeElement(recipe.cookingTimeInMinutes),
        SearchListPositionEvent(position.toLong()),
    )

    override val section: AppSection? = null
    override val actionType: ActionType? = null


    override val action: ActionComponent.ActionComponentType =
        ActionComponent.ActionComponentType.SELECT_RECIPE
    override val recipes: List<Action2> =
        listOf(
            recipe.toTrackingItem(position, pageRowIndex, recipeListName, listType)
        )
}
