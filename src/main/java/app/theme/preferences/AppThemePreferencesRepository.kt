package app.theme.preferences

import app.preferences7.AppThemePreferencesDataSource
import app.preferences7.PreferencesStore

class AppThemePreferencesRepository(
    appThemePreferencesDataSource: AppThemePreferencesDataSource
): AppThemeRepository {
  /**
   * The data source, kept under its interface; readers cast it to the [PreferencesStore] it is.
   */
  val preferencesSource: AppThemePreferencesDataSource = appThemePreferencesDataSource
}
