/*
 * Takes the app's analytics tracker from its DI graph and checks what it forwards to the Batch
 * profile under the stored privacy choices. Each test starts with Batch opted in and the profile's
 * attributes cleared. Consent is written to app preferences before tracking, and the tracker is
 * expected to read it from there.
 */
package nl.ah.appie.analytics

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.navigation.NavigationRequest
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice
import app.region.Region
import app.tracking4.UserLocaleProperties
import com.batch.android.Batch
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * From the app's graph, so the tracker is wired as in the app.
     */
    private val tracker = (app.generatedComponent() as AppComponent).analyticsTrackerProvider.get()

    /**
     * Stores both privacy choices through the app's preference storage.
     */
    private fun consent(personalizedContent: PrivacyChoice, socialMedia: PrivacyChoice) =
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(personalizedContent, socialMedia)

    /**
     * Opting in and clearing the attributes lets each test see only what its own tracking wrote.
     */
    @Before
    fun cleanProfile() {
        Batch.optIn(app)
        Batch.Profile.getAttributes().clear()
    }

    @Test
    fun anEventTrackedThroughTheAppsTrackerReachesBatch() {
        consent(PrivacyChoice.ALLOWED, PrivacyChoice.ALLOWED)

        // Belgium is expected to give the locale attribute "nl-BE".
        tracker.track(UserLocaleProperties(Region.BELGIUM))

        assertEquals("nl-BE", Batch.Profile.getAttributes()["user_locale"])
    }

    @Test
    fun withoutBothConsentsOrForAnotherEventTypeBatchGetsNothing() {
        // Blocking social media alone is enough to keep the profile empty.
        consent(PrivacyChoice.ALLOWED, PrivacyChoice.BLOCKED)
        tracker.track(UserLocaleProperties(Region.BELGIUM))
        assertTrue(Batch.Profile.getAttributes().isEmpty())

        consent(PrivacyChoice.ALLOWED, PrivacyChoice.ALLOWED)
        // Even with both consents, this event type writes no attribute.
        tracker.track(NavigationRequest("screen"))
        assertTrue(Batch.Profile.getAttributes().isEmpty())
    }
}
