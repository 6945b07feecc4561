/*
 * Covers the profile screen in two ways. The first test hosts ProfileFragment in a FlowScreenHost
 * activity and checks that injection made the activity its navigationController and that its view
 * is a ComposeView. The other two render showDestinationScreen with a fixed ProfileState.Success
 * through the compose rule. They record every Destination passed to its third argument, which
 * shows which taps open a destination and which only ask for confirmation.
 */
package profile.presentation

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.selnonia.FlowScreenHost
import app.ui4.showDestinationScreen
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile screen, as FragmentFactory.profile() makes it, and the rules of its list. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The preference card uses a copy with another title, so the my_orders text appears only once
     * and onNodeWithText finds a single node.
     */
    private val orders = ProfileItemViewData(
        R.string.profile_entry_my_orders, R.drawable.ic_scanner, Destination.AppDestination(AuthScreen.MY_ORDERS),
    )

    private val state = ProfileState.Success(
        showLogin = false,
        userName = "Anna",
        accountCardViewData = listOf(orders),
        serviceCardViewData = emptyList(),
        preferenceCardViewData = listOf(orders.copy(title = R.string.profile_entry_preferences)),
    )

    @Test
    fun theScreenIsInjectedAndShowsItsComposeContent() {
        // setup() takes the activity through to resumed, so the fragment can be attached.
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = ProfileFragment()
        // commitNow attaches the fragment synchronously, so navigationController and requireView
        // are ready on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertSame(activity, fragment.navigationController)
        assertTrue(fragment.requireView() is ComposeView)
    }

    @Test
    fun anItemOpensItsDestination() {
        val opened = mutableListOf<Destination>()
        // The second callback is unused here; only destinations are recorded.
        compose.setContent { showDestinationScreen(state, {}, { opened += it }) }

        compose.onNodeWithText(context.getString(R.string.profile_entry_my_orders)).performClick()
        // Waits until the tap's effects are done before reading opened.
        compose.waitForIdle()

        assertEquals(listOf<Destination>(Destination.AppDestination(AuthScreen.MY_ORDERS)), opened)
    }

    @Test
    fun logoutIsAskedBeforeItIsSent() {
        val opened = mutableListOf<Destination>()
        compose.setContent { showDestinationScreen(state, {}, { opened += it }) }

        // Tapping the logout entry, whose text is R.string.ah_sp_trolley_add_actions_sheet_title,
        // sends nothing yet.
        compose.onNodeWithText(context.getString(R.string.ah_sp_trolley_add_actions_sheet_title)).performClick()
        compose.waitForIdle()
        assertEquals(emptyList<Destination>(), opened)

        // Confirming with common_ok sends the LOGOUT destination, exactly once.
        compose.onNodeWithText(context.getString(R.string.common_ok)).performClick()
        compose.waitForIdle()
        assertEquals(listOf<Destination>(Destination.AppDestination(AuthScreen.LOGOUT)), opened)
    }
}
