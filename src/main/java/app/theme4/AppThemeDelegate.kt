/*
 * Defines the one way callers observe the current app theme, as a StateFlow.
 */
package app.theme4

import apptheme.AppTheme
import kotlinx.coroutines.flow.StateFlow

interface AppThemeDelegate {
    fun getAppTheme(): StateFlow<AppTheme>
}
