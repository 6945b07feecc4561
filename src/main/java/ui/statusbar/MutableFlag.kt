/*
 * Common type for toggling light status and navigation bar settings.
 */
package ui.statusbar

import androidx.compose.runtime.Stable

@Stable
sealed interface MutableFlag {
    public fun setLightStatusBars(isLight: Boolean)

    public fun setLightNavigationBars(isLight: Boolean)
}
