/*
 * Builds a component-interaction analytics event for a click on the "aan de slag" button, using
 * five parameters and no section or action type.
 */
package app.scratchcard

import builder.formatWithPrefix
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

class GetStartedScreen(
    timestamp: Long
) : AnalyticsEvent2 {
    override val name: AnalyticsEvent
        get() = AnalyticsEvent.COMPONENT_INTERACTION
    override val section: AppSection? get() = null
    override val actionType: ActionType? get() = null

    /**
     * There is no subtype entry. The reference "zo werkt krassen" matches the title used in
     * HowToScratchScreen. The section is formatWithPrefix applied to the timestamp.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(timestamp.formatWithPrefix("digital savings - ")),
        ComponentTitleParam("aan de slag"),
        ComponentReferenceParam("zo werkt krassen")
    )
}
