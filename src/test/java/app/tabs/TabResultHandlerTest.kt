/*
 * Drives the tab shell activity through Robolectric into the resumed state, then hands
 * TabResultHandler two onboarding results in turn and checks, through the application's shadow,
 * whether a new activity was started. The privacy choices and the onboarding flag are written
 * before the activity is built, so the shell is created with those values already in place.
 */
package app.tabs

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.privacy.injection.PreferencesHolder
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import java.time.LocalDate
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.tabs.TabActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The tab shell's bonus box onboarding result: only a finished (OK) onboarding goes on to the bonus box. */
@RunWith(RobolectricTestRunner::class)
class TabResultHandlerTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun onlyAnOkResultOpensTheBonusBox() {
        // Both privacy choices and the seen-onboarding flag are stored with commit, which writes
        // synchronously, so they are in place before buildActivity creates the shell.
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        PreferencesHolder(AppPreferences(app)).preferences.edit().putBoolean("has_seen_app_onboarding", true).commit()
        val shell = Robolectric.buildActivity(TabActivity::class.java, Intent(Intent.ACTION_MAIN)).create().start().postCreate(null).resume()
        // Idling runs the start-up work the shell posted while resuming, and the started-activity
        // queue is then cleared, so the assertions below see only activities started by the
        // handler.
        ShadowLooper.idleMainLooper()
        shadowOf(app).clearNextStartedActivities()

        // A cancelled result with no data must start nothing, which the empty queue after idling
        // shows.
        TabResultHandler(shell.get(), 0).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)

        // The OK result carries a LocalDate extra under this key; the assertion below checks only
        // that some activity starts, not which one or with what extras.
        val done = Intent().putExtra("quateVelStartDate", LocalDate.of(2026, 12, 21))
        TabResultHandler(shell.get(), 0).onActivityResult(ActivityResult(Activity.RESULT_OK, done))
        ShadowLooper.idleMainLooper()
        assertNotNull(shadowOf(app).nextStartedActivity)
        // The controller is taken down in lifecycle order so the activity does not outlive the
        // test.
        shell.pause().stop().destroy()
    }
}
