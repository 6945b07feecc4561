/*
 * Theme screen state listing every AppTheme entry by default, plus the selected theme.
 */
package app.theme2

import apptheme.AppTheme

internal data class AppThemeScreenState(
    val appThemes: List<AppTheme> = AppTheme.entries,
    val selectedAppTheme: AppTheme,
)
