/*
 * Maps slot events into the events2 slot schema. Actions and triggers map one-to-one by name, and
 * a SlotInfo is copied field by field into a SlotInfoV3. The functions hold no state.
 */
package app.mapper

import analytics.events2.SlotAction
import analytics.events2.SlotInfoV3
import analytics.events2.SlotTrigger
import app.analytics.event.SlotEvent
import app.analytics.event.SlotInfo

fun SlotEvent.Action.toSlotAction(): SlotAction {
    return when (this) {
        SlotEvent.Action.SELECT_SLOT -> SlotAction.SELECT_SLOT
        SlotEvent.Action.VIEW_SLOTS -> SlotAction.VIEW_SLOTS
    }
}
/**
 * Fields are copied unchanged, except orderType and orderMethod, which are sent as their label or
 * as null when absent.
 */
fun SlotInfo.toSlotEvent(): SlotInfoV3 = SlotInfoV3(
    time = time,
    available = available,
    serviceCost = serviceCost,
    serviceCostDiscountApplied = serviceCostDiscountApplied,
    serviceCostDiscount = serviceCostDiscount,
    label = label,
    displayedPosition = displayedPosition,
    orderType = orderType?.label,
    orderMethod = orderMethod?.label,
    postalCode = postalCode,
    date = date,
    dayOffset = dayOffset,
)

fun SlotEvent.Trigger.toSlotTrigger(): SlotTrigger {
    return when (this) {
        SlotEvent.Trigger.ON_LOAD -> SlotTrigger.ON_LOAD
        SlotEvent.Trigger.DATE_CLICK -> SlotTrigger.DATE_CLICK
        SlotEvent.Trigger.SLOT_CLICK -> SlotTrigger.SLOT_CLICK
    }
}
