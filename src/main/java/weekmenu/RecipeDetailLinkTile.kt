/*
 * Records a click on a week-menu recipe's detail button in two analytics shapes. One is an event
 * name with a parameter list; the other is an AnalyticsComponent for the component-interaction
 * interface. Both are built eagerly from the recipe and its position, and neither argument is kept
 * as a property.
 */
package weekmenu

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.recipe2.RecipeModelViewData
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

internal class RecipeDetailLinkTile(
    recipe: RecipeModelViewData,
    position: Int,
) : AnalyticsEvent2, ComponentInteraction {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Reference is the position as text, so position 4 gives "4". The title param and the
     * component title both use recipe.title.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(componentType = ComponentType.BUTTON),
        ComponentSubTypeParam(componentSubType = ""),
        ComponentActionParam(action = PromptAction.CLICK),
        ComponentTitleParam(title = recipe.title),
        ComponentSectionParam(section = AppScreen.WEEKMENU_HOME),
        ComponentReferenceParam(reference = "$position"),
    )

    /**
     * subTitle is assembled from the recipe id, so id 123 yields
     * "/recepten/detail/123/ingredienten".
     */
    override val component = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
        section = AnalyticsComponent.Section.Weekmenu,
        componentType = AnalyticsComponent.ComponentType.RegularButton,
        subType = AnalyticsComponent.SubType.SubTypeButton,
        innerText = "",
        title = recipe.title,
        subTitle = "/recepten/detail/${recipe.id}/ingredienten",
        targetUrl = position.toString(),
    )
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.ClickAction
}
