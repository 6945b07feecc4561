/*
 * Builds a component-interaction analytics event for the button that adds a shoppable recipe's
 * ingredients as loose items, with fixed component type, click action, title, operation, section
 * and sub-section. Recipe details such as calories, total time, courses, id and tags are added
 * only when the recipe has them, and the name falls back to an empty string.
 */
package app.recipe

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction
import app.model.RecipeDetailModel

internal class RecipeDetailsComponent(
    recipe: RecipeDetailModel,
) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    override val section: AppSection? = null
    override val actionType: ActionType? = null

    /**
     * listOfNotNull drops each null optional entry, so a recipe without id, tags or courses still
     * yields a valid event.
     */
    override val params = listOfNotNull(
        // Component type, action and title
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam("Voeg toe als losse ingrediënten"),

        // Operation
        ComponentOperationParam("shoppable_recipe_ingredients_loose_add"),

        // Section and sub section
        ComponentSectionParam(AppScreen.OBLAVIK),
        ComponentSubSectionParam(AppScreen.SHOPPABLE_RECIPE),

        // Nutritional values kcal
        recipe.nutritionalValues?.firstOrNull { it.unit == "kcal" }?.value?.let {
            // Only the first entry whose unit equals "kcal" exactly is used; any other unit or a
            // missing value leaves out the calories parameter.
            RecipeCaloriesElement(it.toLong())
        },

        // Recipe time
        recipe.recipeTime?.totalTime?.let {
            RecipeCookingTimeElement(it)
        },

        // Courses
        recipe.courses?.let {
            RecipeCourseElement(it)
        },

        // Recipe id
        recipe.id?.let {
            RecipeIdElement(it.toLong())
        },

        // Tags
        recipe.tags?.let {
            RecipeTagsElement(it)
        },

        // Recipe name
        RecipeNameElement(recipe.title ?: ""),
    )
}
