/*
 * Holds slot formatters, the order-mode use case, and two app-locale date patterns: a two-line
 * weekday plus day-month label, and a short weekday.
 */
package app.slotdisplay

import app.dates.LocaleSettings
import java.time.format.DateTimeFormatter
import listdomain.IsOrderModeUseCase

class DaySlotViewDataMaker(
    private val priceFormatter: SlotPriceFormatter,
    private val contentDescriptionFormatter: SlotContentDescriptionFormatter,
    val isOrderModeUseCase: IsOrderModeUseCase
) {
    val dateFormatter = DateTimeFormatter
        .ofPattern("EE\nd MMM", LocaleSettings.appLocale)
    val weekdayFormatter = DateTimeFormatter
        .ofPattern("E", LocaleSettings.appLocale)
}
