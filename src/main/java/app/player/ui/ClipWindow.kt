/*
 * Describes a numbered time window by its start and end times in milliseconds.
 */
package app.player.ui

interface ClipWindow {
    val startTimeMs: Long
    val endTimeMs: Long
    val index: Int
}
