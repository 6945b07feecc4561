/*
 * Builds the tracking data for the button that starts adding a recipe's products. It is reported
 * both as a component-interaction event with a flat parameter list and as a ComponentInteraction
 * with a structured component. All values are read once from the RecipeDetailViewData at
 * construction.
 */
package app.recipe.action

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.recipe.RecipeCaloriesElement
import app.recipe.RecipeCookingTimeElement
import app.recipe.RecipeCourseElement
import app.recipe.RecipeIdElement
import app.recipe.RecipeNameElement
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.RecipeDetailViewData
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction

class AddIngredientsAction2(
    recipeViewData: RecipeDetailViewData
) : AnalyticsEvent2, ComponentInteraction {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * listOfNotNull drops the calorie and cooking-time entries when they cannot be derived, so the
     * list length varies; the fixed button entries and the recipe id, name, course and tag entries
     * are always present.
     */
    override val params = listOfNotNull(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam("Voeg producten toe"),
        ComponentOperationParam("shoppable_recipe_initialize"),
        ComponentSectionParam(AppScreen.OBLAVIK),
        recipeViewData.nutrition.items.firstOrNull { it.title == "energie" }?.quantity?.toLongOrNull()?.let { RecipeCaloriesElement(it) },
        recipeViewData.time?.let { RecipeCookingTimeElement(it.totalTime) },
        RecipeCourseElement(recipeViewData.courses.items.map { it.course }),
        RecipeIdElement(recipeViewData.recipeId),
        RecipeTagsElement(recipeViewData.tags.items.map { it.title }),
        RecipeNameElement(recipeViewData.title)
    )
    override val action = ComponentInteraction.ActionType.ClickAction
    /**
     * The component title holds the numeric recipe id as text, and additionalInfo holds the recipe
     * title.
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
        section = AnalyticsComponent.Section.Recipes,
        componentType = AnalyticsComponent.ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "Voeg toe",
        title = recipeViewData.recipeId.toString(),
        subTitle = null,
        targetUrl = null,
        additionalInfo = recipeViewData.title,
    )
}
