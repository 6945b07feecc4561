/*
 * Launches a bare ActivityBase subclass under Robolectric after a region has been saved, and
 * checks the locale it is created with and the appliedLanguage it reports.
 */
package app.locale2

import androidx.test.core.app.ApplicationProvider
import app.region.RegionPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The locale base of the survey, completed and popup screens: Dutch with the saved region. */
@RunWith(RobolectricTestRunner::class)
class ActivityBaseTest {
    class Screen : ActivityBase() {
        override fun inject() {}
    }

    private val defaultLocale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(defaultLocale)
        LocaleHolder.prefs = null
    }

    @Test
    fun theSavedRegionSetsTheScreensLocale() {
        // Cleared before and after the test so that a preferences object left in LocaleHolder by
        // another test cannot supply the region instead of the one saved here.
        LocaleHolder.prefs = null
        RegionPreferences(ApplicationProvider.getApplicationContext()).setRegionCode("BE")

        val screen = Robolectric.buildActivity(Screen::class.java).create().get()

        assertEquals(Locale("nl", "BE"), screen.resources.configuration.locales[0])
        assertEquals("BE", screen.appliedLanguage)
    }
}
