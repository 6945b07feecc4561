/*
 * Builds the analytics event sent when the recipe video is played on a recipe detail screen. It
 * supplies the same interaction two ways: as a list of generic event params for the older event
 * interface, and as a ComponentInteraction with a click action and an AnalyticsComponent for the
 * newer one. Both draw only on the recipe passed in: its id goes into the reference param and its
 * title into the component.
 */
package app.recipe.action

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.recipe.viewdata.RecipeDetailViewData
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import my.UiActionName

class RecipeVideoEvent (private val recipe: RecipeDetailViewData): AnalyticsEvent2, ComponentInteraction {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Because this is a getter, the list is rebuilt on every read, so each caller gets a new list;
     * the recipe id is turned into a string for the reference param.
     */
    override val params: List<EventParam<*>> get() = listOf(
        ComponentTitleParam("play_recipe_video"),
        ComponentTypeParam(ComponentType.VIDEO),
        ComponentSubTypeParam("recipe"),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.OBLAVIK),
        ComponentSubSectionParam(AppScreen.RECIPE_DETAIL),
        ComponentOperationParam(UiActionName.RECIPE_VIDEO_PLAY),
        ComponentReferenceParam(recipe.recipeId.toString())
    )
    /**
     * Section and action type are left null because the component params already carry the screen
     * and the operation.
     */
    override val section: AppSection? = null
    override val actionType: ActionType? = null
    override val action = ComponentInteraction.ActionType.ClickAction

    /**
     * Unlike params, the component is built once at construction, taking the recipe title as its
     * title.
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
        section = AnalyticsComponent.Section.Recipes,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = null,
        title = recipe.title,
        subTitle = null,
        targetUrl = null,
        additionalInfo = null
    )
}
