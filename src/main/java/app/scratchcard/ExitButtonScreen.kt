/*
 * Reports a click on the exit button of the unavailable-scratching message, using the same section
 * scheme as the other scratch screens.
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

internal class ExitButtonScreen(timestamp: Long) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Here the title names the button and the reference holds the message text, the reverse of
     * ErrorScreen, which uses the message as its title.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam("digital savings - ".formatMessage(timestamp)),
        ComponentTitleParam("exit_button"),
        ComponentReferenceParam("helaas digitaal krassen is niet beschikbaar"),
    )
}
