/*
 * Describes a clip by its start time in milliseconds and an optional title.
 */
package app.player.ui

interface TitledClip {
    val startTimeMs: Long
    val title: String?
}
