/*
 * Builds a fresh TabViewModel from the application component for each test, pairs it with a
 * StartIntentHelper that points back to it, and feeds a start intent to handleIntent. The routing
 * shows in the value of showActivationPage. The stored has_seen_app_onboarding flag decides
 * whether the onboarding comes before any tab.
 */
package app.tabs

import analytics8.RedirectResolver
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.deeplink2.Destination
import app.di2.AppComponent
import app.helpers.putEnumExtra
import app.preferences2.AppPreferences
import app.privacy.injection.PreferencesHolder
import app.shortcuts.StartIntentHelper
import app.tabs2.Bonus
import app.tabs2.Home
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tab screen's view model, as the application's component makes it for TabActivity, routes the
 * start intent: the app onboarding first for a new logged-out member, a shortcut to its tab, and a
 * plain launch to the Home tab.
 */
@RunWith(RobolectricTestRunner::class)
class TabViewModelStartIntentTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    /**
     * The helper's viewModel is set to the same instance that is returned, and both halves of the
     * pair are passed to handleIntent.
     */
    private fun viewModel(): Pair<TabViewModel, StartIntentHelper> {
        val component = app.generatedComponent() as AppComponent
        val viewModel = component.viewModelFactory().create(TabViewModel::class.java)
        return viewModel to StartIntentHelper(RedirectResolver(app)).also { it.viewModel = viewModel }
    }

    /**
     * The flag is written with commit, which is synchronous, before viewModel() is called, so the
     * view model sees the member as having seen the onboarding.
     */
    private fun onboardingSeen() {
        PreferencesHolder(AppPreferences(app)).preferences.edit().putBoolean("has_seen_app_onboarding", true).commit()
    }

    @Test
    fun aNewMemberGetsTheAppOnboardingFirst() {
        val (viewModel, helper) = viewModel()
        val launch = Intent(Intent.ACTION_MAIN)
        viewModel.handleIntent(helper, launch)
        val config = viewModel.showActivationPage.value!!
        // With the onboarding pending, no main tab is chosen. Intent has no value equality, so the
        // destination matches only if it wraps this very launch object.
        assertNull(config.mainTab)
        assertEquals(Destination.AppOnboarding(launch), config.destinations.single())
    }

    @Test
    fun aPlainLaunchOpensTheHomeTab() {
        onboardingSeen()
        val (viewModel, helper) = viewModel()
        viewModel.handleIntent(helper, Intent(Intent.ACTION_MAIN))
        val config = viewModel.showActivationPage.value!!
        assertEquals(Home, config.mainTab)
        // A plain launch yields the Home tab and no destinations on top of it.
        assertTrue(config.destinations.isEmpty())
    }

    @Test
    fun theBonusShortcutOpensTheBonusTab() {
        onboardingSeen()
        val (viewModel, helper) = viewModel()
        val shortcut = Intent(Intent.ACTION_VIEW).apply {
            // The shortcut carries its action as an enum extra under startIntentAction, and the
            // result is read from the chosen main tab only.
            putEnumExtra("startIntentAction", StartIntentHelper.StartIntentAction.BONUS)
        }
        viewModel.handleIntent(helper, shortcut)
        assertEquals(Bonus, viewModel.showActivationPage.value!!.mainTab)
    }
}
