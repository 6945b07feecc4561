/*
 * Shows ComposeSheetFragment with title and body arguments over an OnboardingHostActivity and
 * finds both texts through the empty compose rule, which searches whatever compose content the
 * activity hosts.
 */
package app.hilt6

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.os.bundleOf
import onboarding.OnboardingHostActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The title-and-body sheet shows the two texts it is given as arguments. */
@RunWith(RobolectricTestRunner::class)
class ComposeSheetFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheTitleAndBodyItWasGiven() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        // The keys "title" and "body" have to match the names the fragment reads from its
        // arguments.
        ComposeSheetFragment().apply { arguments = bundleOf("title" to "Bezorgkosten", "body" to "Gratis vanaf 50 euro") }
            .show(activity.supportFragmentManager, "sheet")
        // Runs the show transaction so the sheet's content is composed before the lookups.
        ShadowLooper.idleMainLooper()

        compose.onNodeWithText("Bezorgkosten").assertExists()
        compose.onNodeWithText("Gratis vanaf 50 euro").assertExists()
    }
}
