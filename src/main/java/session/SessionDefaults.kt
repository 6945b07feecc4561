/*
 * Defines the 30-minute idle period after which SessionRepository drops a session.
 */
package session

import kotlin.time.Duration.Companion.minutes

object SessionDefaults {
    val timeout = 30.minutes
}
