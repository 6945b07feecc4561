package app.theme.preferences

/** The store of the app theme setting ([AppThemePreferencesRepository]). */
interface AppThemeRepository
