/*
 * Builds the analytics event sent when the add-ingredients button on a recipe detail screen is
 * clicked, as a ClickAction on a regular button in the OblavikRecipes section. Everything is
 * computed once at construction from the recipe view data and the basket count: the component
 * descriptor, the parameter list and the timestamp, so each instance records exactly one click.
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
import app.search.params.TotalProductsBasketParam
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.EventParam

class AddIngredientsAction(
    recipeViewData: RecipeDetailViewData,
    totalProductsBasket: Int,
) : AnalyticsEvent2, ComponentInteraction {
    /**
     * Has no initializer, so Kotlin requires the init block below to assign it exactly once.
     */
    override val params: List<EventParam<*>>
    private val event = AnalyticsComponent(
        team = ComponentTeam.WhatsForDinner,
        section = Section.OblavikRecipes,
        componentType = ComponentType.RegularButton,
        subType = SubType.SubTypeButton,
        innerText = "Voeg toe ingredienten",
        title = recipeViewData.recipeId.toString(),
        subTitle = recipeViewData.title
    )

    init {
        // Calories are taken from the nutrition entry titled "energie"
        val energie = recipeViewData.nutrition.items.find { it.title == "energie" }?.quantity?.toLongOrNull()
        // listOfNotNull drops the optional entries. Cooking time is left out when time or
        // totalTime is null. Calories are left out when the quantity does not parse as a whole
        // number: "450" gives 450, but "450 kcal" gives nothing. Course, tag, basket and id
        // entries are always present, even when the lists are empty.
        params = listOfNotNull(
            recipeViewData.time?.totalTime?.let { RecipeCookingTimeElement(it) },
            RecipeCourseElement(recipeViewData.courses.items.map { it.course }),
            energie?.let { RecipeCaloriesElement(it) },
            RecipeTagsElement(recipeViewData.tags.items.map { it.title }),
            TotalProductsBasketParam(totalProductsBasket.toLong()),
            RecipeIdElement(recipeViewData.recipeId)
        )
    }

    override val name = AnalyticsEvent.RECIPE_ADD_INGREDIENTS
    /**
     * The timestamp is captured when the object is constructed, not when the event is later sent.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
    override val component: AnalyticsComponent = event
    override val action = ActionType.ClickAction
}
