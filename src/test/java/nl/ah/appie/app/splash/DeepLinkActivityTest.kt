package nl.ah.appie.app.splash

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.privacy.injection.PreferencesHolder
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.tabs.TabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A link into the app (a Home tile's `exampleapp://bonus`) goes through the deep-link screen to the running tab
 * shell, which takes it in onNewIntent: no second shell. The shell routes it by its address (StartIntentHelper):
 * the Bonus tab.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    @Test
    fun aLinkGoesToTheRunningTabShell() {
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        PreferencesHolder(AppPreferences(app)).preferences.edit().putBoolean("has_seen_app_onboarding", true).commit()
        val shell = Robolectric.buildActivity(TabActivity::class.java, Intent(Intent.ACTION_MAIN))
            .create().start().postCreate(null).resume()
        val tabs = shell.get()
        ShadowLooper.idleMainLooper()
        // The member is on the Cooking tab when the tile's link opens.
        tabs.binding.bottomNavigationView.selectedItemId = 2
        ShadowLooper.idleMainLooper()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://bonus")).setPackage(app.packageName)
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        var next: Intent? = shadowOf(app).nextStartedActivity
        for (step in 1..500) {
            if (next != null) break
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            next = shadowOf(app).nextStartedActivity ?: Thread.sleep(20).let { null }
        }
        assertEquals(TabActivity::class.java.name, next!!.component?.className)
        assertEquals(link.data, next.data)
        // Brought to the front with the link: the system hands it to the running shell's onNewIntent.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        assertTrue(deepLink.get().isFinishing)
        shell.newIntent(next)
        ShadowLooper.idleMainLooper()

        assertEquals(1, tabs.binding.bottomNavigationView.selectedItemId)
        val bonus = tabs.supportFragmentManager.findFragmentByTag("BonusTabFragment")!!
        assertFalse(bonus.isDetached)
        assertTrue(tabs.supportFragmentManager.findFragmentByTag("CookingTabFragment")!!.isDetached)
        assertTrue(bonus.childFragmentManager.fragments.any { it is app.bonus4.TalmeVioFragment })
        shell.pause().stop().destroy()
        deepLink.pause().stop().destroy()
    }
}
