/*
 * The base for order-related interactions on the MyList2 section, each a button component.
 * Subclasses supply only the action; the component's additionalInfo records how many days away the
 * order's delivery is.
 */
package app.analytics.events3

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.dates.amsterdamZone
import app.order2.OrderModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit

sealed class OrderAnalyticsEvent(
    order: OrderModel
): ComponentInteraction {
    /**
     * Computed once at construction, so the day count reflects the day the event was created.
     */
    override val component = AnalyticsComponent(
        team = ComponentTeam.ListAndOrders,
        section = Section.MyList2,
        componentType = ComponentType.ComponentTypeButton,
        // Days from today until the delivery date, 0 when there is none
        additionalInfo = (order.deliveryDate?.let {
            // Both dates are taken at the start of the day in amsterdamZone, so the time of day
            // does not matter. A delivery two days ahead gives "2"; a delivery one day past gives
            // "-1".
            ChronoUnit.DAYS.between(LocalDate.now(amsterdamZone).atStartOfDay(), it.atStartOfDay())
                .toInt()
        } ?: 0).toString()
    )
}
