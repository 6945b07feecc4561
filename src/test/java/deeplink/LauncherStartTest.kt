package deeplink

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.message.handlers.MessageDialogFragment
import app.myorders.detail.PrivacyConsentDialogFragment
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import com.eldevex.albertheijn.R
import messages.ActionRequiredMessage
import messaging.MessageAction
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The launcher under Robolectric, injected by the application's own component (its message
 * handlers, and the consent dialog's fields through the fragment component). No remote
 * configuration arrives here (no backend), so startup goes on after its timeout.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val privacy = AppPrivacyPreferencesImpl(AppPreferences(app))

    @Test
    fun launcherOpensTheTabShellWhenStartupSucceeds() {
        privacy.setChoices(ALLOWED, ALLOWED)
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Startup's sources change on background threads too (ready early, or restarting the three-second wait
        // that StartupTimeoutTest checks): move the clock on until the launcher has gone on (200 ms a step; at most 500 steps, some 10 s of real time,
        // as the background sources may be slow on a loaded machine).
        var next = shadowOf(app).nextStartedActivity
        for (step in 1..500) {
            if (next != null) break
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            next = shadowOf(app).nextStartedActivity ?: Thread.sleep(20).let { null }
        }
        assertEquals(SplashActivity.TAB_ACTIVITY, next?.component?.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun firstStartAsksForConsentAndGoesOnOnceItIsGiven() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3_100, TimeUnit.MILLISECONDS)
        // Startup waits for the choice: the dialog is up and the tab shell is not opened.
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = activity.supportFragmentManager.findFragmentByTag("consent") as PrivacyConsentDialogFragment
        assertSame(activity.viewModel.value, dialog.callback)
        dialog.requireDialog().findViewById<View>(R.id.primary_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ALLOWED, privacy.personalizedContentChoice)
        assertEquals(ALLOWED, privacy.socialMediaChoice)
        // The choice starts the wait for remote configuration anew.
        ShadowLooper.idleMainLooper(3_100, TimeUnit.MILLISECONDS)
        assertEquals(SplashActivity.TAB_ACTIVITY, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** A button's action; records the screen it ran on. */
    private class RecordingAction(title: String) : MessageAction(title) {
        var ranOn: Context? = null
        override fun onClick(context: Context) {
            ranOn = context
        }
    }

    @Test
    fun aRequiredMessageIsShownAsADialogWhoseButtonsRunTheirActions() {
        // No consent choice yet: startup waits for it, so the launcher stays open while the message shows.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val later = RecordingAction("Later")
        val update = RecordingAction("Update")
        activity.messageBoard.post(ActionRequiredMessage("Update the app", "This version stops working soon.", null,
            null, update, null, later))
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager
            .findFragmentByTag("RequiredMessageHandler-" + MessageDialogFragment::class.java.name) as DialogFragment
        val dialog = fragment.requireDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Only the buttons close it: back does not.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).visibility)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertSame(activity, later.ranOn)
        assertNull(update.ranOn)
        assertFalse(dialog.isShowing)
    }
}
