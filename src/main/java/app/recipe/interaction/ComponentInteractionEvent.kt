/*
 * Describes a click that stops a recipe video as a component interaction event. Every parameter is
 * fixed except the recipe id given to the constructor, which becomes the component reference.
 */
package app.recipe.interaction

import my.PromptAction
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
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
import my.UiActionName

class ComponentInteractionEvent(private val recipeId: String) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * This is a getter, so a new list is built each time params is read, and each read returns the
     * same values.
     */
    override val params: List<EventParam<*>>
        get() = listOf(
            ComponentTitleParam("stop_recipe_video"),
            ComponentTypeParam(ComponentType.VIDEO),
            ComponentSubTypeParam("recipe"),
            ComponentActionParam(PromptAction.CLICK),
            ComponentSectionParam(AppScreen.OBLAVIK),
            ComponentSubSectionParam(AppScreen.RECIPE_DETAIL),
            ComponentOperationParam(UiActionName.RECIPE_VIDEO_STOP),
            ComponentReferenceParam(recipeId),
        )
}
