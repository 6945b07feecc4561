/*
 * Describes a click on the button of the confirmation-required step of debit card tokenization as
 * a component-interaction event.
 */
package app.checkout.analytics

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import tracking.EventContext
import tracking.EventOrigin
import my.PromptAction
import my.StringEventParam

class DctConfirmationEvent : AnalyticsEvent2 {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Every parameter is a constant, so all instances report identical data, located by both a
     * section and a subsection.
     */
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION),
        ComponentSubSectionParam(AppScreen.DCT_CONFIRMATION_REQUIRED),
        ComponentTitleParam("Ga door"),
    )
    /**
     * No context or origin is attached; only the params describe the event.
     */
    override val context: EventContext? get() = null
    override val origin: EventOrigin? get() = null
}
