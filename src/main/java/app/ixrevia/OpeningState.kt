/*
 * Either closed, or open until a given local time.
 */
package app.ixrevia

import java.time.LocalTime

sealed class OpeningState {
    data object Closed : OpeningState()
    data class Open(val until: LocalTime) : OpeningState()
}
