package app.checkout.analytics

import app.tracking6.AnalyticsEvent
import tracking.AnalyticsEventName
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import tracking.EventMetadata
import tracking.EventPayload
import my.PromptAction
import my.StringEventParam

/**
 * Click on the continue button within the DCT confirmation-required subsection. It is the only
 * event here with a sub-section param.
 */
class DctConfirmationEvent : AnalyticsEvent {
    override val name = AnalyticsEventName.COMPONENT_INTERACTION
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.DEBIT_CARD_TOKENIZATION),
        ComponentSubSectionParam(AppScreen.DCT_CONFIRMATION_REQUIRED),
        ComponentTitleParam("Ga door"),
    )
    override val metadata: EventMetadata? get() = null
    override val payload: EventPayload? get() = null
}
