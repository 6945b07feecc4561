/*
 * Shows the spotlight celebration dialog over an onboarding host activity built by Robolectric,
 * taps its secondary button and checks what comes back. The result travels through the activity's
 * fragment manager to a listener that turns the key and bundle into CelebrationResult values via
 * CelebrationResultCallback and collects them in a list. The listener must be registered before
 * the dialog is shown so that the result set on the click is delivered.
 */
package app.spotlight

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.celebration.CelebrationResult
import celebration.CelebrationBackground
import celebration.CelebrationCopyText
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The celebration overlay hands the button the member chose to its requester and closes. */
@RunWith(RobolectricTestRunner::class)
class SpotlightDialogFragmentTest {
    /**
     * An empty rule sets no content of its own and finds nodes in the Compose hierarchy that the
     * dialog fragment creates.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSecondaryButtonIsHandedBackAndTheOverlayCloses() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val results = mutableListOf<CelebrationResult>()
        activity.supportFragmentManager.setFragmentResultListener("celebration_request_key", activity) { key, bundle ->
            CelebrationResultCallback { results += it }(key, bundle)
        }
        SpotlightDialogFragment.withArgs(
            spotlightArt = CelebrationBackground.Spotlight(),
            copyText = CelebrationCopyText("NIEUW", "Altijd zonder papier", "Stel het in", "Instellen", "Sluiten"),
        ).showNow(activity.supportFragmentManager, "celebration")

        // Each poll runs the paused Robolectric main looper so that the dialog's posted work can
        // attach its Compose content. Without it, the "Sluiten" node never appears and the wait
        // times out after 10 s.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(hasText("Sluiten")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Sluiten").performClick()
        // The result delivery and the dismissal are posted to the main looper, so both clock and
        // looper are idled before anything is asserted.
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()

        // Exactly one result is expected: a second delivery, or none, fails here.
        assertEquals(listOf(CelebrationResult.SECONDARY_ACTION), results)
        assertNull(activity.supportFragmentManager.findFragmentByTag("celebration"))
    }
}
