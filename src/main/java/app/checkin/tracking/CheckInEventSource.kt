/*
 * Defines the contract for check-in analytics events and turns an event's check-in info into a
 * flat list of analytics parameters. An event exposes nullable check-in info. The builder reads
 * that info on each call and derives every parameter from it. Implementers such as a params getter
 * call buildEvents and add their own parameters to the result.
 */
package app.checkin.tracking

import checkin.CheckInInfo
import app.search.params.DateSelectedParam
import app.search.params.OrderNumberParam
import app.search.params.ZipcodeParam
import app.search.params.digitsOnly
import my.AnalyticsEvent2
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam
import my.ActionType

/**
 * Base interface for check-in events
 */
internal interface CheckInEventSource : AnalyticsEvent2 {

    /**
     * Null means the event carries no check-in data, and the builder then returns no check-in
     * parameters at all.
     */
    val checkInInfo: CheckInInfo?

    /**
     * Builds the event parameters of a [CheckInEventSource]
     */
    class CheckInEventBuilder {
        companion object {
            /**
             * Builds a list of [EventParam]s from the check-in info of the given [CheckInEventSource].
             * Without check-in info, an empty list is returned.
             */
            fun buildEvents(e: CheckInEventSource): List<EventParam<*>> {
                return e.checkInInfo?.let { info ->
                    val selectedSlot = info.selectedSlot
                    // Whether a slot is selected sets both the interaction kind here and the
                    // action type below. With a selected slot you get INTERACTION and
                    // DELIVERY_GRID_SELECT_SLOT. Without one you get NON_INTERACTION and
                    // DELIVERY_GRID_ALL_SLOTS.
                    val interactionType = if (selectedSlot != null) {
                        InteractionKind.INTERACTION
                    } else {
                        InteractionKind.NON_INTERACTION
                    }
                    val interactions = InteractionTypeParam(interactionType)

                    val timeSlot = TimeSlotAttribute(info)
                    val actionType = if (selectedSlot != null) {
                        ActionType.DELIVERY_GRID_SELECT_SLOT
                    } else {
                        ActionType.DELIVERY_GRID_ALL_SLOTS
                    }
                    val actionTypeDesc = ActionDescriptionAttribute(actionType)
                    val orderType = OrderTypeAttribute(info)
                    val daysUntil = DaysUntilCheckInAttribute(info)
                    val bookable = TimeSlotsAvailableAttribute(info)
                    val unavailable = TimeSlotsUnavailableAttribute(info)
                    val slotsCount = TimeSlotsTotalAttribute(info)
                    val deliveryType = DeliveryTypeEvent(info.renbenorType)
                    val serviceCost = ServiceCostAttribute(info)
                    // Order number and zipcode are optional. When the info lacks them, these
                    // values stay null and listOfNotNull drops them.
                    val orderNumber =
                        info.orderNumber?.let { orderNumber -> OrderNumberParam(orderNumber.toLong()) }
                    val date = DateSelectedParam(info.date)
                    val zipcode = info.zipcode?.let { code -> ZipcodeParam(code.digitsOnly()) }

                    // The parameter order is fixed here. Only orderNumber and zipcode can be null,
                    // so the list holds between 11 and 13 entries: 13 when both are present, 11
                    // when both are missing.
                    listOfNotNull(
                        interactions,
                        timeSlot,
                        actionTypeDesc,
                        orderType,
                        daysUntil,
                        bookable,
                        unavailable,
                        slotsCount,
                        deliveryType,
                        serviceCost,
                        orderNumber,
                        date,
                        zipcode
                    )
                } ?: emptyList()
            }
        }
    }
}
