package app.bundle3

import my.AnalyticsEvent
import my.AppScreen
import my.ComponentActionParam
import my.ComponentHrefParam
import my.ComponentOperationParam
import analytics.ComponentParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction
import my.AnalyticsEvent2 as TrackingEvent
import my.UiActionName
import clock.TimestampProvider
import delivery.DeliveryEvent

/**
 * Click on the "Wijzigen" button of the delivery bundle screen, reported both as a delivery event
 * and as an analytics component interaction.
 */
internal class SynoVexComponent :
    DeliveryEvent,
    TrackingEvent {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION
    /**
     * The timestamp is taken once, when the event object is constructed, not when it is sent.
     */
    override val timestamp: Long = TimestampProvider.now("now(...)")
    override val params: List<ComponentParam> =
        listOf(
            ComponentActionParam(PromptAction.CLICK),
            ComponentHrefParam("/bezorgbundel/status"),
            ComponentOperationParam(UiActionName.CHANGE_DELIVERY_MOMENT),
            ComponentSectionParam(AppScreen.DELIVERY_BUNDLE),
            ComponentTitleParam("Wijzigen"),
            ComponentTypeParam(ComponentType.BUTTON),
        )
}
