package app.theme.preferences

import app.preferences7.AppThemePreferencesDataSource
import app.preferences7.PreferencesStore

class AppThemePreferencesRepository(
    appThemePreferencesDataSource: AppThemePreferencesDataSource
): AppThemePreferences {
  /**
   * The data source is stored typed as PreferencesStore, so the assignment needs it to be one.
   */
  val preferencesSource: PreferencesStore = appThemePreferencesDataSource
}
