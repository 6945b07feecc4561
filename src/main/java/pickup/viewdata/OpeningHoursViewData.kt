/*
 * Groups the per-day opening-hours rows into a single ordered list.
 */
package pickup.viewdata

data class OpeningHoursViewData(
    val days: List<DayOpeningHoursViewData>,
)
