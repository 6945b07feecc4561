/*
 * Describes a click on the confirm-order button in checkout as a component-interaction event,
 * carrying the chosen payment method as the reference parameter alongside fixed type, action,
 * section and title values.
 */
package app.checkout.analytics

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import tracking.EventContext
import tracking.EventOrigin
import my.PromptAction
import my.StringEventParam

class ConfirmOrderEvent(
    selectedPaymentMethod: String,
) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * The list is built once at construction, so the reference holds the payment method string
     * passed in at that moment.
     */
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(AppScreen.CHECKOUT),
        ComponentTitleParam("confirm order"),
        ComponentReferenceParam(selectedPaymentMethod),
    )
    /**
     * Only the params list describes this event. Context and origin are always null.
     */
    override val context: EventContext? get() = null
    override val origin: EventOrigin? get() = null
}
