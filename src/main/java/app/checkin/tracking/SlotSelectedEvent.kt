/*
 * Builds the event sent when a slot is chosen on the delivery grid, serving both as a check-in
 * event and as a slot event. Counts and the alternatives list come from the check-in info, while
 * the reported time range comes from the selected order model. All fields but the parameter list
 * are fixed at construction; a null check-in info yields zero counts and no alternatives.
 */
package app.checkin.tracking

import app.analytics.event.SlotEvent
import app.analytics.event.SlotInfo
import app.dates.formatAsNumericDate
import app.order2.OrderModel
import app.search.params.buildSearchParams
import app.slot.format.formatTimeRange
import app.slot.format.toSlotInfo
import checkin.CheckInInfo
import java.time.Instant
import my.ActionType
import my.AnalyticsEvent
import my.AppSection
import my.EventParam

class SlotSelectedEvent(
    override val checkInInfo: CheckInInfo?,
    val selectedSlot: OrderModel?,
) : CheckInEvent, SlotEvent {
    override val name: AnalyticsEvent = AnalyticsEvent.DELIVERY_GRID_SELECT_SLOT
    override val actionType: ActionType?
        get() = null
    override val section: AppSection
        get() = AppSection.DELIVERY_GRID
    override val params: List<EventParam<*>>
        get() = checkInParams + selectedSlot.buildSearchParams()

    /**
     * Captured when the event object is created, not when it is sent.
     */
    override val timestamp: Long = Instant.now().toEpochMilli()
    override val eventType: SlotEvent.EventType = SlotEvent.EventType.SLOT_CLICK
    override val slotActionType: SlotEvent.ActionType = SlotEvent.ActionType.SELECT_SLOT

    override val unavailableCount: Int = checkInInfo?.slotsOnSelectedDaySorted?.count { it.isBookable } ?: 0
    override val secondaryCount: Int = checkInInfo?.slotsOnSelectedDaySorted?.count { it.isUnavailable } ?: 0
    /**
     * Zero when the check-in info or its sorted slot list is null.
     */
    override val slotCount: Int = checkInInfo?.slotsOnSelectedDaySorted?.size ?: 0

    /**
     * Null when there is no order model or it has no time slot; the date is taken from the slot's
     * start.
     */
    override val selectedTimeRange: SlotInfo? = selectedSlot?.timeSlot?.let { timeSlot ->
        SlotInfo(
            timeRange = formatTimeRange(timeSlot.start, timeSlot.end),
            date = timeSlot.start.toLocalDate().formatAsNumericDate()
        )
    }

    // Slot position is 1-based; defaults to 1 when the sorted list is missing.
    override val alternatives: List<SlotInfo> = checkInInfo?.selectedSlot?.let { slot ->
        listOf(
            slot.toSlotInfo(
                slotPosition = checkInInfo.slotsOnSelectedDaySorted?.indexOf(slot)?.plus(1) ?: 1,
                isReopened = checkInInfo.reopened,
                isDelivery = checkInInfo.renbenorType,
                selectedPostalCode = checkInInfo.zipcode,
                nudgedTitle = checkInInfo.nudgedTitle
            )
        )
    } ?: emptyList()
}
