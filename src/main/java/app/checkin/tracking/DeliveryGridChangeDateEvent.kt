/*
 * Records a date change in the delivery grid as a custom analytics event with a fixed action type
 * and section.
 */
package app.checkin.tracking

import app.order2.OrderModel
import app.search.params.buildSearchParams
import java.time.LocalDate
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam

internal class DeliveryGridChangeDateEvent(
    oldDate: LocalDate,
    newDate: LocalDate,
    gridInfo: OrderModel?
) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.CUSTOM_EVENT_1
    override val actionType: ActionType = ActionType.DELIVERY_GRID_CHANGE_DATE
    override val section: AppSection = AppSection.DELIVERY_GRID

    /**
     * Computed once at construction, in this order: the old and new date attribute, then an
     * INTERACTION marker, then the search parameters built from the optional grid info.
     */
    override val params: List<EventParam<*>> =
        listOf(DateChangeAttribute(oldDate, newDate)) +
            InteractionTypeParam(InteractionKind.INTERACTION) +
            buildSearchParams(gridInfo)
}
