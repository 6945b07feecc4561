/*
 * Reports a recipe rating click in two forms. One is a component-interaction event with title,
 * type, action and section parameters plus recipe attributes. The other is a RATE_RECIPE action
 * carrying one tracking record. All values are read once from the RecipeDetailViewData at
 * construction.
 */
package app.recipe.action

import app.analytics.event.ActionComponent
import app.recipe.RecipeCaloriesElement
import app.recipe.RecipeCookingTimeElement
import app.recipe.RecipeCourseElement
import app.recipe.RecipeIdElement
import app.recipe.RecipeNameElement
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.RecipeDetailViewData
import app.cooking.base.toTrackingData
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction

class RecipeRateAction(
    recipeViewData: RecipeDetailViewData,
    id: Int,
) : AnalyticsEvent2, ActionComponent {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    override val params = listOfNotNull(
        ComponentTitleParam("recipe_rate"),
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.RECIPE_DETAIL),
        recipeViewData.nutrition.items.firstOrNull { it.title == "energie" }?.quantity?.toLongOrNull()?.let { RecipeCaloriesElement(it) },
        recipeViewData.time?.let { RecipeCookingTimeElement(it.totalTime) },
        RecipeCourseElement(recipeViewData.courses.items.map { it.course }),
        RecipeIdElement(recipeViewData.recipeId),
        RecipeTagsElement(recipeViewData.tags.items.map { it.title }),
        RecipeNameElement(recipeViewData.title)
    )
    override val action = ActionComponent.ActionComponentType.RATE_RECIPE
    /**
     * Unlike the variant actions, this passes the constructor id to toTrackingData instead of
     * null.
     */
    override val recipes = listOf(recipeViewData.toTrackingData(id))
}
