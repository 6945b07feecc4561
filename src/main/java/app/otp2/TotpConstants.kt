/*
 * Holds the TOTP time step: sixty seconds, stored as 60,000 milliseconds.
 */
package app.otp2

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object TotpConstants {
    val timeStepMillis = 60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
}
