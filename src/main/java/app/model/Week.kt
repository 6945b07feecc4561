/*
 * Holds a week's start, optional end and a duration label as a ResourceString.
 */
package app.model

import app.label.text.ResourceString
import java.time.ZonedDateTime

data class Week(
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime?,
    val duration: ResourceString
)
