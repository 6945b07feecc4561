/*
 * Adds the benefits fragment to an onboarding host activity and taps the terms text, found by its
 * string resource. It then checks the url extra of the activity that was started.
 */
package app.seldenex.benefits

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.eldevex.albertheijn.R
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The bonus card benefits screen: its terms link opens the region's privacy page in the web screen. */
@RunWith(RobolectricTestRunner::class)
class SeldeNexBenefitsFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun termsLinkOpensTheRegionsPrivacyPage() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SeldeNexBenefitsFragment()).commitNow()
        // Runs the pending main-looper work so the fragment's composition exists before the node
        // is looked up.
        ShadowLooper.idleMainLooper()

        compose.onNodeWithText(activity.getString(R.string.terms_and_conditions_title)).performClick()
        compose.waitForIdle()
        // The click may post work to the main looper, so the looper is drained before the started
        // activity is read.
        ShadowLooper.idleMainLooper()

        val intent = shadowOf(activity).nextStartedActivity
        // nextStartedActivity is the intent the tap started, and its "url" extra must be the
        // privacy page url exactly, including query and anchor.
        assertEquals("https://www.grocer-nl.example/privacy/gegevens?mobile=true#p432", intent.getStringExtra("url"))
    }
}
