/*
 * Builds a fixed analytics record for a button click in the delivery bundle section, typed both as
 * a delivery event and as a tracking event; every instance carries the same name and six
 * parameters and differs only in its timestamp.
 */
package app.bundle3

import my.AnalyticsEvent
import my.AppScreen
import my.ComponentActionParam
import my.ComponentHrefParam
import my.ComponentOperationParam
import my.EventParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction
import my.AnalyticsEvent2 as TrackingEvent
import my.UiActionName
import analytics.NowTimestamp
import delivery.DeliveryEvent

internal class SynoVexComponent :
    DeliveryEvent,
    TrackingEvent {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * Read once when the instance is created, so it records construction time rather than sending
     * time.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")
    override val params: List<EventParam<*>> =
        listOf(
            ComponentActionParam(PromptAction.CLICK),
            ComponentHrefParam("/bezorgbundel/status"),
            ComponentOperationParam(UiActionName.CHANGE_DELIVERY_MOMENT),
            ComponentSectionParam(AppScreen.DELIVERY_BUNDLE),
            ComponentTitleParam("Wijzigen"),
            ComponentTypeParam(ComponentType.BUTTON),
        )
}
