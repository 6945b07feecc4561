/*
 * Provides two sort orders for slot models and turns one slot into a SlotInfo analytics record.
 * toOrderModel derives the record's time, date, charge, delivery method and day-offset fields from
 * the slot and from context supplied by the caller.
 */
package app.order6

import app.analytics.event.SlotInfo
import app.dates.DateFormatters
import app.dates.formatDateTimeWithYear
import app.order2.DeliveryType
import app.slot.SlotModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Comparator

/**
 * Comparator for sorting slots by service charge, then start time, then end time.
 */
fun timeRangeComparator(): Comparator<SlotModel> {
    // Cheapest slots come first; ties fall back to the earlier start, then the earlier end.
    return Comparator.comparing(SlotModel::serviceCharge)
        .thenComparing(SlotModel::startTime)
        .thenComparing(SlotModel::endTime)
}

/**
 * Comparator for sorting slots by start time and end time.
 */
fun startTimeComparator(): Comparator<SlotModel> {
    return Comparator.comparing(SlotModel::startTime)
        .thenComparing(SlotModel::endTime)
}

/**
 * Formats a slot's time range as "startTime-endTime".
 */
fun formatTimeRange(startTime: LocalDateTime, endTime: LocalDateTime): String {
    val start = formatDateTimeWithYear(startTime)
    val end = formatDateTimeWithYear(endTime)
    return "$start-$end"
}

/**
 * Converts this slot to a [SlotInfo] for analytics events.
 */
fun SlotModel.toOrderModel(
    displayedPosition: Int,
    isExistingOrder: Boolean,
    renbenorType: DeliveryType,
    postalCode: String?,
    ecoLabel: String?,
): SlotInfo {
    val timeKey = formatTimeRange(startTime, endTime)
    val dateKey = DateFormatters.numericDateFormatter.format(startTime.toLocalDate())
    val defaultCharge = defaultServiceCharge?.toDouble()
    val serviceFee = serviceCharge?.toDouble()
    // The discount is the default charge minus the charged fee, so 5.0 and 3.0 give 2.0. It is
    // null when either charge is null.
    val discountCharge = serviceCharge?.let { defaultCharge?.minus(it.toDouble()) }
    val orderState = if (isExistingOrder) SlotInfo.OrderType.EXISTING_ORDER else SlotInfo.OrderType.NEW_ORDER
    // This when is used as an expression without an else branch, so adding a DeliveryType value
    // stops compilation until it is mapped here.
    val orderModality = when (renbenorType) {
        DeliveryType.HomeDelivery, DeliveryType.OfficeDelivery -> SlotInfo.OrderMethod.DELIVERY
        DeliveryType.Pickup -> SlotInfo.OrderMethod.PICKUP
    }
    // Keeps only digits, so "1234 AB" becomes "1234"; a null code is sent as an empty string.
    val zipCode = postalCode?.filter { it.isDigit() } ?: ""
    // Calendar-day offset from the device's current date: a slot starting tomorrow gives 1, and a
    // past slot gives a negative number.
    val daysFromNow =
        ChronoUnit.DAYS.between(LocalDate.now(), startTime.toLocalDate())
            .toInt()
    // The eco label is passed through only for open-eco slots, and it may still be null then.
    val label = if (isOpenEco) ecoLabel else ""

    return SlotInfo(
        time = timeKey,
        available = isBookable,
        serviceCost = defaultCharge,
        serviceCostDiscountApplied = serviceFee,
        serviceCostDiscount = discountCharge,
        label = label,
        displayedPosition = displayedPosition,
        orderType = orderState,
        orderMethod = orderModality,
        postalCode = zipCode,
        date = dateKey,
        dayOffset = daysFromNow,
    )
}
