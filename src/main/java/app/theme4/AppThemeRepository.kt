package app.theme4

import apptheme.AppTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import app.preferences7.PreferencesStore
import app.theme.preferences.AppThemePreferencesRepository
import theme.viewmodel.ThemeSettingsHolder
import usecase.SetAppThemeUseCase

class AppThemeRepository(
    getAppThemeUseCase: ThemeSettingsHolder
    , setAppThemeUseCase: SetAppThemeUseCase
) : AppThemeDelegate {

    /**
     * The initial theme is read synchronously once, at construction; later preference changes are
     * not reflected in this flow.
     */
    private val themeFlow: MutableStateFlow<AppTheme> = MutableStateFlow(run {
        // These casts throw ClassCastException if the holder or store is a different
        // implementation.
        val themeRepository = getAppThemeUseCase.themeRepository as AppThemePreferencesRepository
        val preferencesStore = themeRepository.preferencesSource as PreferencesStore

        val currentThemeName = preferencesStore.sharedPreferences.getString("preference_app_theme", null)
        // A missing key means no theme was ever chosen, so Light is used without writing anything.
        if (currentThemeName == null) {
            AppTheme.Light
        } else {
            try {
                // valueOf is case-sensitive and matches the enum constant name exactly, so "light"
                // would fail.
                val theme = AppTheme.valueOf(currentThemeName)
                theme
            } catch (error: IllegalArgumentException) {
                Logger.d("Unknown app theme: $currentThemeName")

                // The stored value is not a known theme: fall back to Light and store that instead.
                val defaultTheme = AppTheme.Light

                val sharedPreferences = preferencesStore.sharedPreferences

                // apply writes asynchronously, so the stored value may not be persisted yet when
                // construction finishes.
                sharedPreferences.edit()
                    .putString("preference_app_theme", defaultTheme.name)
                    .apply()

                defaultTheme
            }
        }
    })

    override fun getAppTheme(): StateFlow<AppTheme> = themeFlow
}
