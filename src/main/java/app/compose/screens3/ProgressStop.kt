/*
 * Sealed set of progress points; End defaults to 0.9.
 */
package app.compose.screens3

sealed interface ProgressStop {
    val percent: Float

    data class End(override val percent: Float = 0.9f): ProgressStop
}
