/*
 * Builds the analytics event for toggling a recipe's favorite state on the recipe detail screen.
 * One class covers both directions: the event name is picked from the isFavorite flag, while the
 * component descriptor and the recipe parameters are the same either way.
 */
package app.recipe.action

import analytics.NowTimestamp
import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType
import app.recipe.RecipeCaloriesElement
import app.recipe.RecipeCookingTimeElement
import app.recipe.RecipeCourseElement
import app.recipe.RecipeIdElement
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.RecipeDetailViewData
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.EventParam

class FavoriteAction(
    recipeViewData: RecipeDetailViewData,
    isFavorite: Boolean
) : AnalyticsEvent2, ComponentInteraction {
    override val params: List<EventParam<*>>
    /**
     * Unlike the add buttons, this uses ComponentTypeButton and has no inner text. It puts the
     * recipe title, not its id, in title, and the id travels as a parameter instead.
     */
    private val event = AnalyticsComponent(
        team = ComponentTeam.WhatsForDinner,
        section = Section.OblavikRecipes,
        componentType = ComponentType.ComponentTypeButton,
        subType = SubType.SubTypeButton,
        innerText = null,
        title = recipeViewData.title,
    )

    init {
        // Calories are taken from the nutrition entry titled "energie"
        val energie = recipeViewData.nutrition.items.find { it.title == "energie" }?.quantity?.toLongOrNull()
        // There is no basket total here. Cooking time and calories drop out when they are missing
        // or unparseable, while courses, tags and the recipe id always stay.
        params = listOfNotNull(
            recipeViewData.time?.totalTime?.let { RecipeCookingTimeElement(it) },
            RecipeCourseElement(recipeViewData.courses.items.map { it.course }),
            energie?.let { RecipeCaloriesElement(it) },
            RecipeTagsElement(recipeViewData.tags.items.map { it.title }),
            RecipeIdElement(recipeViewData.recipeId)
        )
    }

    /**
     * isFavorite true yields RECIPE_FAVORITE, and false yields RECIPE_REMOVE_FAVORITE.
     */
    override val name: AnalyticsEvent = if (isFavorite) AnalyticsEvent.RECIPE_FAVORITE else AnalyticsEvent.RECIPE_REMOVE_FAVORITE
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
    override val component: AnalyticsComponent = event
    override val action = ActionType.ClickAction
}
