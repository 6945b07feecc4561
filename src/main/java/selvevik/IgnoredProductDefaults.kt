/*
 * Supplies the default ignore expiry of one day, 86,400,000 milliseconds.
 */
package selvevik

import kotlin.time.Duration.Companion.days

object IgnoredProductDefaults {
    val defaultExpiry = 1.days.inWholeMilliseconds
}
