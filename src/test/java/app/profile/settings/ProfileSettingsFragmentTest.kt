/*
 * Hosts ProfileSettingsFragment in a FlowScreenHost activity built by Robolectric and checks two
 * things. A click on the remove-account row starts the legacy web activity with that flow's id. A
 * finished web flow sets the screen's progress indicator to LOADING.
 */
package app.profile.settings

import android.view.View
import app.selnonia.FlowScreenHost
import app.web.WebPage
import evteTro.presenter.ProgressIndicatorState
import nl.ah.appie.util.progressindicator.ProgressIndicatorView
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account settings screen, as the settings' profile row and FragmentFactory.accountSettings() make it: its rows start their web flows. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsFragmentTest {

    @Test
    fun theRemoveAccountRowStartsTheRemoveAccountWebFlow() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = ProfileSettingsFragment()
        // commitNow attaches the fragment and creates its view synchronously, so requireView()
        // works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // layout_binder_view_3 is the id of the remove-account row in the fragment's layout.
        fragment.requireView().findViewById<View>(R.id.layout_binder_view_3).performClick()

        // The shadow records activities started for a result, so the row's intent is read back
        // without launching anything.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // The target is matched by class name as a string.
        assertEquals("nl.ah.appie.component.web.presentation.legacy.LegacyWebActivity", started.component?.className)
        assertEquals(WebPage.REMOVE_ACCOUNT.id, started.getStringExtra("webFlowType"))
    }

    @Test
    fun aFinishedWebFlowShowsTheLoaderWhileTheMemberReloads() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = ProfileSettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Calls the view model the way a returning web flow would, here with CHANGE_LOGIN_DATA.
        fragment.viewModel.onWebFlowFinished(WebPage.CHANGE_LOGIN_DATA)

        // layout_binder_view_5 is the screen's progress indicator view.
        val loader = fragment.requireView().findViewById<ProgressIndicatorView>(R.id.layout_binder_view_5)
        assertEquals(ProgressIndicatorState.LOADING, loader.state)
    }
}
