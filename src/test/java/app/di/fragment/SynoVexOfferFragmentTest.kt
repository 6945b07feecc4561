/*
 * Shows SynoVexOfferFragment as a dialog in an OnboardingHostActivity, waits for its Compose
 * content and clicks the try button. It then checks three outcomes: a stored dismissal flag, a
 * VIEW intent started from the application and the fragment gone from the manager.
 */
package app.di.fragment

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.payment.PaymentTooltipStore
import app.preferences2.AppPreferences
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/**
 * The delivery bundle offer that the completed order step shows (OrderCompletedFragment, BezorgBundelOfferTag): trying
 * the bundle closes the offer for good and opens the bundle's trial payment.
 */
@RunWith(RobolectricTestRunner::class)
class SynoVexOfferFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tryingTheBundleClosesTheOfferForGoodAndOpensItsPayment() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        // showNow commits the fragment at once, so it can later be looked up by this tag.
        SynoVexOfferFragment().showNow(activity.supportFragmentManager, "SynoVexOfferFragment")
        val tryBundle = activity.getString(2131952439)

        // Each poll also idles the paused main looper so work posted to it can run, until a node
        // with the label exists or 10 s pass.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(hasText(tryBundle)).fetchSemanticsNodes().isNotEmpty()
        }
        // The click goes through the node's semantics OnClick action.
        compose.onNodeWithText(tryBundle).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // Both the Compose idle wait and a looper pass let the work the click posts finish before
        // the checks.
        ShadowLooper.idleMainLooper()

        // A fresh store over the same application preferences, defaulting to false, so only a
        // written true passes.
        assertTrue(PaymentTooltipStore(AppPreferences(activity.application)).sharedPreferences.getBoolean("delivery_bundle_offer_dismiss", false))
        // nextStartedActivity gives the latest intent the shadow application recorded, or null,
        // hence the ?. calls below.
        val started = Shadows.shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "shopapp://bezorgbundel-proefmaand-betaling", started?.action to started?.dataString)
        // No fragment with the tag remains, so the offer dismissed itself.
        assertNull(activity.supportFragmentManager.findFragmentByTag("SynoVexOfferFragment"))
    }
}
