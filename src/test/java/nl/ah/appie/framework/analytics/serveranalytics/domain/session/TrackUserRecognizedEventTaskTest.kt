/*
 * Checks that TrackUserRecognizedEventTask tracks a UserRecognizedSource event for a registered
 * member. A token is saved, user metadata is read through that token storage, and events go to a
 * recording EventTracker. The task runs over the app's session repository, then the active session
 * is asked for, and the test waits for exactly one event.
 */
package nl.ah.appie.framework.analytics.serveranalytics.domain.session

import analytics.usecase.GetUserMetadataUseCase
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.di2.AppComponent
import app.oauth.token.MemberType
import app.oauth.token.SharedPrefsTokenStorage
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import auth.OAuthToken
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserRecognizedSource

/** A registered member's new session is tracked as a recognized user. */
@RunWith(RobolectricTestRunner::class)
class TrackUserRecognizedEventTaskTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun aRegisteredMembersNewSessionIsTrackedAsRecognized() = runBlocking {
        val tokens = SharedPrefsTokenStorage(AppPreferences(app))
        // The member type and country feed the metadata the task reads, and no expiry is set.
        tokens.saveToken(OAuthToken("access", "refresh", MemberType.APP_REGISTERED_MEMBER, "NL", expiresAt = null))
        val metadata = GetUserMetadataUseCase(tokens, AppPrivacyPreferencesImpl(AppPreferences(app)),
            RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)))
        // A copy-on-write list, because events may be added from another thread while the loop
        // below reads it.
        val tracked = CopyOnWriteArrayList<AnalyticsEvent>()
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) {}
        }
        val sessions = component.sessionRepositoryProvider.get()
        // The task runs before the session is asked for, so it is already in place when
        // getActiveSession is called.
        TrackUserRecognizedEventTask(metadata, tracker, sessions).run()

        sessions.getActiveSession()

        // 50 waits of 100 ms, so five seconds at most; single() then fails on no event or on more
        // than one, and the message prints what was tracked.
        repeat(50) { if (tracked.isEmpty()) Thread.sleep(100) }
        assertTrue(tracked.toString(), tracked.single() is UserRecognizedSource)
    }
}
