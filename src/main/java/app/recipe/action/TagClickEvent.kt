/*
 * Builds the analytics event for a click on a tag in a recipe detail view. The params hold the
 * same recipe data as the recipe view event, with the recipe id added, and the component records
 * which tag was clicked through its inner text. The timestamp and params are both fixed when the
 * event is constructed.
 */
package app.recipe.action

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.recipe.RecipeCaloriesElement
import app.recipe.RecipeCookingTimeElement
import app.recipe.RecipeCourseElement
import app.recipe.RecipeIdElement
import app.recipe.RecipeTagsElement
import app.recipe.viewdata.RecipeDetailViewData
import app.recipe.viewdata.TagItemViewData
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import java.time.Instant

class TagClickEvent(
    tagViewData: TagItemViewData,
    recipeViewData: RecipeDetailViewData,
) : AnalyticsEvent2, ComponentInteraction {
    override val name: AnalyticsEvent = AnalyticsEvent.CLICK
    override val timestamp: Long = Instant.now().toEpochMilli()
    override val params: List<EventParam<*>> = buildList {
        recipeViewData.time?.let { add(RecipeCookingTimeElement(it.totalTime)) }
        add(RecipeCourseElement(recipeViewData.courses.items.map { it.course }))
        // As in the view event, calories are included only when the "energie" quantity parses as a
        // whole number; otherwise the param is left out.
        recipeViewData.nutrition.items.find { it.title == "energie" }?.quantity?.toLongOrNull()?.let { add(RecipeCaloriesElement(it)) }
        add(RecipeTagsElement(recipeViewData.tags.items.map { it.title }))
        // The recipe id is the one param this event adds beyond the recipe view event's set.
        add(RecipeIdElement(recipeViewData.recipeId))
    }
    override val section: AppSection? = null
    override val actionType: ActionType? = null
    override val action = ComponentInteraction.ActionType.ClickAction

    /**
     * The tag's title goes into innerText and title stays null, so the clicked tag is identified
     * by its visible text.
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
        section = AnalyticsComponent.Section.Recipes,
        componentType = AnalyticsComponent.ComponentType.Tag,
        subType = AnalyticsComponent.SubType.SubTypeLink,
        innerText = tagViewData.title,
        title = null,
        subTitle = null,
        targetUrl = null,
        additionalInfo = null
    )
}
