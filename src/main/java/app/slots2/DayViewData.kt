/*
 * Holds a date with ready-made labels plus flags for selection, orders, fullness and price.
 */
package app.slots2

import app.label.text.UiText
import java.time.LocalDate

data class DayViewData(
    val date: LocalDate,
    val dateLabel: UiText,
    val contentDescription: UiText,
    val isSelected: Boolean,
    val hasOrder: Boolean,
    val full: Boolean,
    val priceLabel: UiText?,
)
