package app.checkout.analytics

import app.tracking6.AnalyticsEvent
import tracking.AnalyticsEventName
import my.AppScreen
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import tracking.EventMetadata
import tracking.EventPayload
import my.PromptAction
import my.StringEventParam

/**
 * Component interaction for the confirm-order button. The caller supplies the reference text as
 * is, and it is not mapped through paymentLabel.
 */
class ConfirmOrderEvent(
    selectedPaymentMethod: String,
) : AnalyticsEvent {
    override val name = AnalyticsEventName.COMPONENT_INTERACTION
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.CHECKOUT),
        ComponentTitleParam("confirm order"),
        ComponentReferenceParam(selectedPaymentMethod),
    )
    /**
     * Only the params list describes this event. Metadata and payload are always null.
     */
    override val metadata: EventMetadata? get() = null
    override val payload: EventPayload? get() = null
}
