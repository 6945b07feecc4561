/*
 * Reports a click on the link into the overview, with the section derived from the timestamp.
 */
package app.scratchcard

import builder.formatMessage
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

internal class OverviewLinkScreen(timestamp: Long) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Same title and reference as StartScratchScreen, but the type here is LINK rather than
     * BUTTON, and the title comes before the reference.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.LINK),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam("digital savings - ".formatMessage(timestamp)),
        ComponentTitleParam("start met krassen"),
        ComponentReferenceParam("overview"),
    )
}
