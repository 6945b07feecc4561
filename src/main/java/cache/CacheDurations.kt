/*
 * Holds shared cache lifetimes as millisecond counts.
 */
package cache

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object CacheDurations {
    /**
     * This equals 3,600,000.
     */
    val oneHour = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
}
