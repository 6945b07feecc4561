/*
 * Allows both privacy choices, opts in to Batch, clears the profile attributes and adds an old
 * first name. It then opens the splash screen and polls for up to twenty seconds until a locale
 * attribute appears. The attributes must then hold only the locale, which shows the startup task
 * removed the old first name.
 */
package nl.ah.appie.app.startup

import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import com.batch.android.Batch
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's start sends the user's attributes to Batch: an anonymous user has a locale, no first name and no premium savings. */
@RunWith(RobolectricTestRunner::class)
class RegisterBatchUserAttributesStartUpTaskTest {

    @Test
    fun openingTheAppWithConsentSetsTheUserAttributes() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        // Opting in and clearing the attributes give each run the same starting profile, whatever
        // earlier tests left behind.
        Batch.optIn(app)
        Batch.Profile.getAttributes().clear()
        Batch.Profile.getAttributes()["user_first_name"] = "Old"

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (Batch.Profile.getAttributes()["user_locale"] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(mapOf<String, Any>("user_locale" to "nl-NL"), Batch.Profile.getAttributes())
    }
}
