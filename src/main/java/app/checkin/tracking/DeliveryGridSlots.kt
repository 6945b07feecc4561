/*
 * Reports the delivery grid's slots when the grid loads, acting as both a check-in event and a
 * slot event. Its analytics parameters combine the shared check-in builder's output with search
 * parameters from the grid info. The slot counts and the slot list come from the selected day's
 * sorted slots, and the selected slot comes from the grid's time slot.
 */
package app.checkin.tracking

import app.analytics.event.SlotEvent
import app.analytics.event.SlotInfo
import checkin.CheckInInfo
import app.order2.OrderModel
import app.order6.formatTimeRange
import app.order6.toOrderModel
import app.checkin.tracking.CheckInEventSource.CheckInEventBuilder
import app.search.params.buildSearchParams
import app.dates.DateFormatters
import analytics.NowTimestamp
import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import my.EventParam

internal class DeliveryGridSlots(
    override val checkInInfo: CheckInInfo?,
    val gridInfo: OrderModel?,
) : CheckInEventSource, SlotEvent {
    override val section: AppSection = AppSection.DELIVERY_GRID
    override val actionType: ActionType?
        get() = null

    override val name: AnalyticsEvent = AnalyticsEvent.DELIVERY_GRID_ALL_SLOTS

    val checkInEvents: List<EventParam<*>>
        get() = CheckInEventBuilder.buildEvents(this)

    /**
     * Rebuilt on every read, with check-in parameters first. When check-in info is null, this
     * holds only the search parameters.
     */
    override val params: List<EventParam<*>>
        get() = checkInEvents + buildSearchParams(gridInfo)

    /**
     * Captured once when the object is created, not when params are read.
     */
    override val timestamp: Long = NowTimestamp.currentEpochMillis("now(...)")

    override val viewType: SlotEvent.Action = SlotEvent.Action.VIEW_SLOTS
    override val clickType: SlotEvent.Trigger = SlotEvent.Trigger.ON_LOAD
    /**
     * Check-in info may be null here. In that case all three counts are 0 and slots is empty.
     */
    override val minSlots = checkInInfo?.slotsOnSelectedDaySorted?.count { it.isBookable } ?: 0
    override val maxSlots = checkInInfo?.slotsOnSelectedDaySorted?.count { it.isUnavailable } ?: 0
    override val slotCount = checkInInfo?.slotsOnSelectedDaySorted?.size ?: 0
    override val slots: List<SlotInfo> = checkInInfo?.slotsOnSelectedDaySorted?.mapIndexed { index, timeSlot ->
        timeSlot.toOrderModel(index + 1, checkInInfo.reopened, checkInInfo.renbenorType, checkInInfo.zipcode, checkInInfo.nudgedTitle)
    } ?: emptyList()

    override val selectedSlot: SlotInfo? = gridInfo?.timeSlot?.let { slot ->
        SlotInfo(formatTimeRange(slot.start, slot.end), slot.start.toLocalDate().let(DateFormatters.numericDateFormatter::format))
    }
}
