/*
 * Builds the analytics event for checking or unchecking an ingredient in a recipe's ingredient
 * list. The event name is a plain CLICK. Whether it was a check or an uncheck is carried by
 * action, and which ingredient by the component's inner text, while params hold only recipe-level
 * details.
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
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.IngredientViewData
import app.recipe.viewdata.RecipeDetailViewData
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.EventParam

class IngredientClickAction(
    recipeViewData: RecipeDetailViewData,
    ingredientViewData: IngredientViewData,
    isSelected: Boolean
) : AnalyticsEvent2, ComponentInteraction {
    override val name = AnalyticsEvent.CLICK
    /**
     * Captured at construction, because this initializer runs in declaration order when the object
     * is built.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
    override val params: List<EventParam<*>>

    init {
        // Calories are taken from the nutrition entry titled "energie"
        val energie = recipeViewData.nutrition.items.find { it.title == "energie" }?.quantity?.toLongOrNull()
        // Carries neither the recipe id nor the basket total, so the recipe is identified only
        // through the component title. Cooking time and calories drop out when they are missing or
        // unparseable.
        params = listOfNotNull(
            recipeViewData.time?.totalTime?.let { RecipeCookingTimeElement(it) },
            RecipeCourseElement(recipeViewData.courses.items.map { it.course }),
            energie?.let { RecipeCaloriesElement(it) },
            RecipeTagsElement(recipeViewData.tags.items.map { it.title }),
        )
    }

    /**
     * isSelected true maps to AddAction, and false maps to RemoveAction.
     */
    override val action = if (isSelected) ActionType.AddAction else ActionType.RemoveAction
    /**
     * Declared after init, so it is built last. innerText holds the ingredient's complete text,
     * which tells clicks on different ingredient checkboxes apart.
     */
    override val component = AnalyticsComponent(
        team = ComponentTeam.WhatsForDinner,
        section = Section.OblavikRecipes,
        componentType = ComponentType.RecipeIngredient,
        subType = SubType.SubTypeCheckbox,
        innerText = ingredientViewData.ingredientModel.completeText,
        title = recipeViewData.title
    )
}
