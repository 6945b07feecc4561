/*
 * Records that a recipe was selected by tapping its image in the week menu. It is sent as a
 * component-interaction event plus an action component of type SELECT_RECIPE. It follows the
 * favourite-icon event's parameter layout but uses the image type and a recipe subtype.
 */
package weekmenu

import app.analytics.event.ActionComponent
import app.analytics.event.ListItem
import app.recipe2.RecipeModelViewData
import app.recipe2.toListItem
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

internal class RecipeImageTile(
    recipe: RecipeModelViewData,
    position: Int,
) : AnalyticsEvent2, ActionComponent {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val action: ActionComponent.ActionComponentType =
        ActionComponent.ActionComponentType.SELECT_RECIPE

    /**
     * Position becomes the reference string, so position 0 is sent as "0".
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(componentType = ComponentType.IMAGE),
        ComponentSubTypeParam(componentSubType = "recipe"),
        ComponentActionParam(action = PromptAction.CLICK),
        ComponentTitleParam(title = recipe.title),
        ComponentSectionParam(section = AppScreen.WEEKMENU_HOME),
        ComponentReferenceParam(reference = "$position"),
    )

    /**
     * Holds exactly one list item for the tapped recipe, built with the same position as the
     * reference param.
     */
    override val recipes: List<ListItem> = listOf(
        recipe.toListItem(
            position = position,
            listName = "",
        ),
    )
}
