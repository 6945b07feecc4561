package nl.ah.appie.app.tabs

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import app.privacy.injection.PreferencesHolder
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A link of an in-app screen (a CMS tile's, an ad's) handed to the tab shell as its DeepLinkHost takes the start
 * intent's routes by its address: `exampleapp://koopzegels` opens the purchase stamps (for a member without them,
 * their onboarding); a link that no route takes goes to the other apps that open it, and the member stays on the tab.
 */
@RunWith(RobolectricTestRunner::class)
class TabActivityDeepLinkTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    private fun shell() = run {
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        PreferencesHolder(AppPreferences(app)).preferences.edit().putBoolean("has_seen_app_onboarding", true).commit()
        Robolectric.buildActivity(TabActivity::class.java, Intent(Intent.ACTION_MAIN)).create().start().postCreate(null).resume()
            .also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun thePurchaseStampsTileOpensThePurchaseStamps() {
        val shell = shell()
        val tabs = shell.get()
        shadowOf(app).clearNextStartedActivities()

        tabs.openDeepLink("exampleapp://koopzegels", true)
        ShadowLooper.idleMainLooper()

        assertEquals(DorviRelOnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        shell.pause().stop().destroy()
    }

    @Test
    fun anUnknownLinkGoesToTheAppsThatOpenIt() {
        val shell = shell()
        val tabs = shell.get()
        tabs.binding.bottomNavigationView.selectedItemId = 2
        ShadowLooper.idleMainLooper()
        shadowOf(app).clearNextStartedActivities()

        tabs.openDeepLink("exampleapp://onbekend", false)
        ShadowLooper.idleMainLooper()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("exampleapp://onbekend", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        assertEquals(2, tabs.binding.bottomNavigationView.selectedItemId)
        assertFalse(tabs.supportFragmentManager.findFragmentByTag("CookingTabFragment")!!.isDetached)
        shell.pause().stop().destroy()
    }
}
