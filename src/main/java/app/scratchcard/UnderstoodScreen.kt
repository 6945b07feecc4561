/*
 * Reports a click on the understood button of the unavailable-scratching message, built the same
 * way as ExitButtonScreen.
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

internal class UnderstoodScreen(timestamp: Long) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * As in ExitButtonScreen, the message text is the reference, so the two buttons of that
     * message differ only by title.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam("digital savings - ".formatMessage(timestamp)),
        ComponentTitleParam("begrepen"),
        ComponentReferenceParam("helaas digitaal krassen is niet beschikbaar"),
    )
}
