/*
 * Starts the tab shell as a launcher start and follows the chain of intents. The shell's first
 * started activity must be the onboarding, and its "onFinishIntent" extra must carry the launch
 * target and action. Finishing an onboarding built from that intent must start the launch
 * component again. Both controllers are destroyed at the end.
 */
package app.deeplink2

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.tabs.TabActivity
import nl.ah.appie.profile.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A first start with no member signed in opens the app onboarding, carrying the start intent, and the
 * onboarding opens that intent again when it finishes.
 */
@RunWith(RobolectricTestRunner::class)
class AppOnboardingStartTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun aFirstStartOpensTheOnboardingWhichReturnsToTheStartIntent() {
        val launch = Intent(app, TabActivity::class.java).setAction(Intent.ACTION_MAIN)
        val shell = Robolectric.buildActivity(TabActivity::class.java, launch).create().start().postCreate(null).resume()
        // Runs what the shell posted during start-up, so the onboarding start is recorded before
        // it is read.
        ShadowLooper.idleMainLooper()
        // nextStartedActivity takes the oldest recorded start off the shadow's queue.
        val onboarding = shadowOf(shell.get()).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, onboarding.component?.className)
        val onFinish = onboarding.getParcelableExtra<Intent>("onFinishIntent")!!
        assertEquals(launch.component, onFinish.component)
        assertEquals(Intent.ACTION_MAIN, onFinish.action)

        // Built from the recorded intent itself, so it holds the same onFinishIntent extra.
        val host = Robolectric.buildActivity(OnboardingActivity::class.java, onboarding).setup()
        host.get().finish()
        // The start after finishing is read from the onboarding activity's own shadow queue.
        assertEquals(launch.component, shadowOf(host.get()).nextStartedActivity.component)
        host.pause().stop().destroy()
        shell.pause().stop().destroy()
    }
}
