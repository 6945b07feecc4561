/*
 * Describes the slots viewed after a date is clicked in the delivery grid. All values are computed
 * once at construction from the check-in info and the grid's chosen slot.
 */
package app.checkin.tracking

import app.analytics.event.SlotEvent
import app.analytics.event.SlotInfo
import checkin.CheckInInfo
import app.dates.DateFormatters
import app.order2.OrderModel
import app.order6.formatTimeRange
import app.order6.toOrderModel

internal class DeliveryGridDateClickSlots(
    checkInInfo: CheckInInfo,
    gridInfo: OrderModel?,
) : SlotEvent {
    override val viewType: SlotEvent.Action = SlotEvent.Action.VIEW_SLOTS
    override val clickType: SlotEvent.Trigger = SlotEvent.Trigger.DATE_CLICK
    /**
     * minSlots counts the bookable slots on the selected day and maxSlots counts the unavailable
     * ones. When that day's slot list is null, both counts fall back to 0.
     */
    override val minSlots = checkInInfo.slotsOnSelectedDaySorted?.count { it.isBookable } ?: 0
    override val maxSlots = checkInInfo.slotsOnSelectedDaySorted?.count { it.isUnavailable } ?: 0
    override val slotCount = checkInInfo.slotsOnSelectedDaySorted?.size ?: 0
    /**
     * Slot positions are 1-based, so the first slot in sorted order is passed index 1.
     */
    override val slots: List<SlotInfo> = checkInInfo.slotsOnSelectedDaySorted?.mapIndexed { index, timeSlot ->
        timeSlot.toOrderModel(index + 1, checkInInfo.reopened, checkInInfo.renbenorType, checkInInfo.zipcode, checkInInfo.nudgedTitle)
    } ?: emptyList()

    /**
     * Stays null when there is no grid info or no time slot. Otherwise it holds the formatted
     * start-to-end range and the start date in the numeric date format.
     */
    override val selectedSlot: SlotInfo? = gridInfo?.timeSlot?.let { slot ->
        SlotInfo(formatTimeRange(slot.start, slot.end), slot.start.toLocalDate().let(DateFormatters.numericDateFormatter::format))
    }
}
