/*
 * Holds the fourteen-day span that bounds the take-over's appearance-count window.
 */
package takeover

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

internal object TakeOverConstants {
    val takeOverWindow: Duration = 14.days
}
