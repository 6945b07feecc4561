/*
 * Reports the message that digital scratching is unavailable as a component interaction of type
 * VIEW with action OVERLAY, under a section derived from the timestamp.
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

internal class ErrorScreen(timestamp: Long) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * The section is the result of formatMessage on the fixed prefix and the timestamp, computed
     * once when the object is built.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.VIEW),
        ComponentActionParam(PromptAction.OVERLAY),
        ComponentSectionParam("digital savings - ".formatMessage(timestamp)),
        ComponentTitleParam("helaas digitaal krassen is niet beschikbaar"),
        ComponentReferenceParam("error"),
    )
}
