package app.premium.promo

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import app.di2.AppComponent
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import onboarding.OnboardingHostActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The premium promo sheet: with no trial on offer it shows the normal promo, and activating premium closes it. */
@RunWith(RobolectricTestRunner::class)
class PremiumPromoFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun activatingPremiumClosesTheSheet() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        (activity.application as AppieApplication).generatedComponent().let { it as AppComponent }.graphQlServerUrl = server.url("/graphql")
        server.enqueue(MockResponse().setResponseCode(503))
        // As the orders overview opens it: the screen that opened it names the screen view.
        PremiumPromoFragment().apply { arguments = bundleOf("PARENT_SCREEN_NAME" to "premium - my order") }
            .show(activity.supportFragmentManager, "promo")
        val activate = activity.getString(R.string.ah_auto_promo_activate_premium_btn)

        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(hasText(activate)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(activate).performClick()
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()

        assertNull(activity.supportFragmentManager.findFragmentByTag("promo"))
    }
}
