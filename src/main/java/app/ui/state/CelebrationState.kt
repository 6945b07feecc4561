/*
 * Celebration display states: hidden, not set, available with saved and target values, or
 * completed with a flag for showing the celebration.
 */
package app.ui.state

sealed interface CelebrationState {
    data object Hidden : CelebrationState

    data object NotSet : CelebrationState

    data class Available(
        val title: String,
        val saved: Double,
        val target: Int
    ) : CelebrationState

    data class Completed(
        val title: String,
        val target: Int,
        val showCelebration: Boolean
    ) : CelebrationState
}
