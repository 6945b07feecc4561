package deeplink

import androidx.test.core.app.ApplicationProvider
import app.message.handlers.RequiredMessageHandler
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import messaging.Message
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The launcher under Robolectric, injected by the application's own component: with the consent
 * given and no remote configuration arriving (no backend here), startup goes on after its timeout
 * and the launcher opens the tab shell and closes. The component has no required-message handler
 * yet (it waits for an event tracker), so the test gives the launcher one before it resumes.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {
    @Test
    fun launcherOpensTheTabShellWhenStartupSucceeds() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        val activity = controller.get()
        activity.requiredMessageHandler = object : RequiredMessageHandler(activity, activity.messageBoard) {
            override fun accepts(message: Message) = false
            override fun createFragment(message: Message) = error("no required messages here")
        }
        controller.start().resume().visible()
        ShadowLooper.idleMainLooper(2_900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(app).nextStartedActivity)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity.TAB_ACTIVITY, next.component?.className)
        assertTrue(activity.isFinishing)
    }
}
