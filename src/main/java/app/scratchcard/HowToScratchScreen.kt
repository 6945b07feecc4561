/*
 * Builds a component-interaction analytics event for showing the "zo werkt krassen" overlay, with
 * null section and action type.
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

class HowToScratchScreen(timestamp: Long) : AnalyticsEvent2 {

    override val name: AnalyticsEvent
        get() = AnalyticsEvent.COMPONENT_INTERACTION
    override val section: AppSection? get() = null
    override val actionType: ActionType? get() = null

    /**
     * This is a VIEW component with an OVERLAY action. Title and reference hold the same string.
     * Only the section changes between instances, and it comes from the timestamp through
     * formatWithPrefix.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.VIEW),
        ComponentActionParam(PromptAction.OVERLAY),
        ComponentSectionParam(timestamp.formatWithPrefix("digital savings - ")),
        ComponentTitleParam("zo werkt krassen"),
        ComponentReferenceParam("zo werkt krassen")
    )
}
