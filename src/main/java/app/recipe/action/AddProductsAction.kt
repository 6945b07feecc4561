/*
 * Builds the analytics event for the add-products button on a recipe detail screen. It uses the
 * same button descriptor and recipe parameters as the add-ingredients event, and adds the chosen
 * product ids and the recipe name. All values, including the timestamp, are fixed at construction.
 */
package app.recipe.action

import analytics.NowTimestamp
import analytics.params.AllProductsParam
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
import app.recipe.RecipeNameElement
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.RecipeDetailViewData
import app.search.params.TotalProductsBasketParam
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.EventParam

class AddProductsAction(
    recipeViewData: RecipeDetailViewData,
    productIds: List<String>,
    totalProductsBasket: Int
) : AnalyticsEvent2, ComponentInteraction {
    override val params: List<EventParam<*>>
    /**
     * The title carries the recipe id as text and subTitle carries the recipe title, so the
     * descriptor alone identifies the recipe.
     */
    private val event = AnalyticsComponent(
        team = ComponentTeam.WhatsForDinner,
        section = Section.OblavikRecipes,
        componentType = ComponentType.RegularButton,
        subType = SubType.SubTypeButton,
        innerText = "Voeg toe producten",
        title = recipeViewData.recipeId.toString(),
        subTitle = recipeViewData.title
    )

    init {
        // Calories are taken from the nutrition entry titled "energie"
        val energie = recipeViewData.nutrition.items.find { it.title == "energie" }?.quantity?.toLongOrNull()
        val courses = recipeViewData.courses.items.map { it.course }
        val tags = recipeViewData.tags.items.map { it.title }
        // Ids are joined with a bare comma and no spaces: listOf("12", "34") becomes "12,34". The
        // result is never null, so AllProductsParam is always included.
        val allProductsAsString = productIds.joinToString(",")
        // Only the time and calories entries can be null and be dropped here. Every other entry is
        // always included, and TotalProductsBasketParam receives the Int widened to Long.
        params = listOfNotNull(
            recipeViewData.time?.totalTime?.let { RecipeCookingTimeElement(it) },
            RecipeCourseElement(courses),
            energie?.let { RecipeCaloriesElement(it) },
            RecipeTagsElement(tags),
            TotalProductsBasketParam(totalProductsBasket.toLong()),
            RecipeIdElement(recipeViewData.recipeId),
            AllProductsParam(allProductsAsString),
            RecipeNameElement(recipeViewData.title)
        )
    }

    override val name: AnalyticsEvent = AnalyticsEvent.RECIPE_ADD_PRODUCTS
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
    override val component: AnalyticsComponent = event
    override val action = ActionType.ClickAction
}
