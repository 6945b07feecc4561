package app.preferences7

/** Where the app theme preference is kept ([PreferencesStore], the app's preferences). */
interface AppThemePreferencesDataSource
