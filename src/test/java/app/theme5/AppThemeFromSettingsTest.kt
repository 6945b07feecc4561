/*
 * Writes a theme name into the app preferences under preference_app_theme, composes content inside
 * AppThemeFromSettings, and captures from inside that content what MaterialTheme and ThemeLocals
 * expose. The first test checks a stored Dark with a given screen size; the second checks that an
 * unknown name falls back to light and is written back.
 */
package app.theme5

import android.app.Application
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeFromSettingsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aScreenUnderTheSettingsThemeShowsTheStoredChoiceAtItsSize() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // commit writes synchronously, so the stored choice is there before the composition reads
        // it.
        AppPreferences(app).appPreferences().edit().putString("preference_app_theme", "Dark").commit()
        // Both captures start at values the assertions reject, so they pass only if the content
        // ran under the theme.
        var isLight = true
        var screenSize: ScreenSize? = null
        compose.setContent {
            AppThemeFromSettings(ScreenSize.Medium) {
                isLight = MaterialTheme.colors.isLight
                screenSize = ThemeLocals.screenSize.current
            }
        }
        // waitForIdle lets the composition finish before the captured values are read.
        compose.waitForIdle()
        assertFalse(isLight)
        assertEquals(ScreenSize.Medium, screenSize)
    }

    @Test
    fun anUnknownStoredThemeShowsLightAndIsStoredAsLight() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val preferences = AppPreferences(app).appPreferences()
        preferences.edit().putString("preference_app_theme", "Sepia").commit()
        // isLight starts false, so the assertion below passes only if the content saw a light
        // palette.
        var isLight = false
        compose.setContent {
            // No screen size is given here, so the composable's default is used.
            AppThemeFromSettings {
                isLight = MaterialTheme.colors.isLight
            }
        }
        compose.waitForIdle()
        assertTrue(isLight)
        // The unknown Sepia has been replaced in the preferences by Light.
        assertEquals("Light", preferences.getString("preference_app_theme", null))
    }
}
