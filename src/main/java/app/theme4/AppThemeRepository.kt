/*
 * Exposes the app theme stored in SharedPreferences as a StateFlow that stays current.
 * Construction reads the stored theme name once to seed the flow, then registers a change listener
 * that parses the name again whenever that key changes. Both paths map a missing or unrecognised
 * name to Light, but only the initial read writes Light back to storage.
 */
package app.theme4

import android.content.SharedPreferences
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
     * reflected in this flow through a preference change listener.
     */
    private val themeFlow: MutableStateFlow<AppTheme> = MutableStateFlow(run {
        // Either cast throws ClassCastException during construction if the holder's repository or
        // its preference source is of another type.
        val themeRepository = getAppThemeUseCase.themeRepository as AppThemePreferencesRepository
        val preferencesStore = themeRepository.preferencesSource as PreferencesStore

        val currentThemeName = preferencesStore.sharedPreferences.getString("preference_app_theme", null)
        if (currentThemeName == null) {
            AppTheme.Light
        } else {
            try {
                // valueOf matches constant names exactly, so a stored name that differs from every
                // constant, even only in letter case, lands in the catch.
                val theme = AppTheme.valueOf(currentThemeName)
                theme
            } catch (error: IllegalArgumentException) {
                Logger.d("Unknown app theme: $currentThemeName")

                // The stored value is not a known theme: fall back to Light and store that instead.
                val defaultTheme = AppTheme.Light

                val sharedPreferences = preferencesStore.sharedPreferences

                // apply writes asynchronously, and the listener is registered only later in init,
                // so this write never reaches the listener.
                sharedPreferences.edit()
                    .putString("preference_app_theme", defaultTheme.name)
                    .apply()

                defaultTheme
            }
        }
    })

    // Held in a field because SharedPreferences keeps registered listeners only weakly.
    private val themeChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == null || key == "preference_app_theme") {
            val name = prefs.getString("preference_app_theme", null)
            val theme = if (name == null) {
                AppTheme.Light
            } else {
                try {
                    AppTheme.valueOf(name)
                } catch (error: IllegalArgumentException) {
                    // Unlike the initial read, an unknown name here is only logged and is not
                    // rewritten to storage.
                    Logger.d("Unknown app theme: $name")
                    AppTheme.Light
                }
            }
            themeFlow.value = theme
        }
    }

    init {
        val themeRepository = getAppThemeUseCase.themeRepository as AppThemePreferencesRepository
        (themeRepository.preferencesSource as PreferencesStore).sharedPreferences
            .registerOnSharedPreferenceChangeListener(themeChangeListener)
    }

    override fun getAppTheme(): StateFlow<AppTheme> = themeFlow
}
