/*
 * Builds the tracking data for the recipe share button. This is an event with a timestamp and
 * recipe attribute parameters, together with a component description of the click. Values are
 * taken once from the RecipeDetailViewData when the object is created.
 */
package app.recipe.action

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.recipe.RecipeCaloriesElement
import app.recipe.RecipeCookingTimeElement
import app.recipe.RecipeCourseElement
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.RecipeDetailViewData
import analytics.NowTimestamp
import my.AnalyticsEvent
import my.AnalyticsEvent2

class ShareRecipeAction(
    recipeViewData: RecipeDetailViewData
) : AnalyticsEvent2, ComponentInteraction {
    override val name = AnalyticsEvent.RECIPE_CHANGE_PERSONS
    /**
     * The timestamp is taken once, when the object is constructed.
     */
    override val timestamp = NowTimestamp.currentEpochMillis("now(...)")
    /**
     * There is no recipe id or name entry here. Cooking time and calories are left out when they
     * cannot be derived, so only the course and tag entries are always present.
     */
    override val params = listOfNotNull(
        recipeViewData.time?.let { RecipeCookingTimeElement(it.totalTime) },
        RecipeCourseElement(recipeViewData.courses.items.map { it.course }),
        recipeViewData.nutrition.items.firstOrNull { it.title == "energie" }?.quantity?.toLongOrNull()?.let { RecipeCaloriesElement(it) },
        RecipeTagsElement(recipeViewData.tags.items.map { it.title })
    )
    override val action = ComponentInteraction.ActionType.ClickAction
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
        section = AnalyticsComponent.Section.Recipes,
        componentType = AnalyticsComponent.ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Share",
        title = recipeViewData.title,
        subTitle = null,
        targetUrl = null,
        additionalInfo = null,
    )
}
