/*
 * Builds a click analytics event for a highlighted recipe on the KOKEN_HOME screen, carrying the
 * item title and a size subtype.
 */
package app.recipe.event

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentSubTypeParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

class HighlightedRecipeEvent(
    eventType: Boolean,
    itemTitle: String,
) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Built once at construction; the Boolean only selects the subtype, so for example true yields
     * large.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.HIGHLIGHTED_RECIPE),
        ComponentSubTypeParam(
            when (eventType) {
                true -> "large"
                false -> "small"
            },
        ),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam(itemTitle),
        ComponentSectionParam(AppScreen.KOKEN_HOME),
    )

    /**
     * Both stay null; the screen is passed as ComponentSectionParam instead.
     */
    override val section: AppSection? = null
    override val actionType: ActionType? = null
}
