/*
 * Attaches a SettingsFragment to a Robolectric FlowScreenHost activity, clicks its items and
 * checks which fragment the host then holds, and which items are hidden when nobody is signed in.
 */
package app.settings.ui

import android.os.Looper
import android.view.View
import app.selnonia.FlowScreenHost
import app.terms.AboutFragment
import cards.CardsOverviewFragment
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen, as FragmentFactory.createSettingsFragment() makes it: its items open their screens on the host. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /**
     * setup() brings the activity to resumed, so open can add the fragment synchronously with
     * commitNow.
     */
    private val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
    private val fragment = SettingsFragment()

    private fun open(): View {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling the main looper runs work the fragment posted while starting, so its views show
        // the loaded state before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    @Test
    fun theAboutItemOpensTheAboutScreen() {
        open().findViewById<View>(R.id.settings_about_button).performClick()
        // Idling again runs any navigation the click posted before the host's child fragments are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless exactly one child fragment is present, so a screen opened twice
        // would also fail the test.
        assertTrue(activity.childFragments.single() is AboutFragment)
    }

    @Test
    fun aMemberNobodySignedInSeesNoProfileLogoutOrNotificationsButTheConnectedCardsOpen() {
        val view = open()

        assertEquals(View.GONE, view.findViewById<View>(R.id.settings_manage_profile_button).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.settings_logout_button).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.settings_notifications_button).visibility)
        val cards = view.findViewById<View>(R.id.settings_connected_cards)
        assertEquals(View.VISIBLE, cards.visibility)
        cards.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.childFragments.single() is CardsOverviewFragment)
    }
}
