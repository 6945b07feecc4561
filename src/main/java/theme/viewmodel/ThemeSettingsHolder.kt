/*
 * Exposes the given preferences repository as themeRepository, typed as AppThemeRepository.
 */
package theme.viewmodel

import app.theme.preferences.AppThemePreferencesRepository
import app.theme.preferences.AppThemeRepository

class ThemeSettingsHolder(
    appThemeRepository: AppThemePreferencesRepository,
) {
    val themeRepository: AppThemeRepository = appThemeRepository
}
