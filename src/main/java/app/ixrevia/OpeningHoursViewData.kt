/*
 * Opening-hours table held as an ordered list of rows.
 */
package app.ixrevia

data class OpeningHoursViewData(
    val rows: List<OpeningHoursRowViewData>,
)
