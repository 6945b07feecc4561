/*
 * Adds a MemberErrorFixerFragment to an OnboardingHostActivity, with a check that always returns
 * LoyaltyEnablePrompt.LOYALTY_ENABLE and a listener that records each callback by name. The test
 * pauses the choreographer before the activity is built, polls the main looper until the title has
 * text, then clicks the primary button and checks both the callback list and the web page named in
 * the started activity.
 */
package app.hilt5

import android.widget.Button
import android.widget.TextView
import app.model3.Member2
import app.web.WebPage
import com.eldevex.albertheijn.R
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prompts.LoyaltyEnablePrompt
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** The member error fixer shows its check's error state; the primary button tells the host and opens the state's page. */
@RunWith(RobolectricTestRunner::class)
class MemberErrorFixerFragmentTest {

    @Test
    fun errorStateIsShownAndPrimaryButtonReachesTheHost() {
        // Frames wait for the clock, so the loading state's endless animations do not keep the looper busy.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val listener = object : ValidationCallbacks {
            override fun onResolved() { calls += "resolved" }
            override fun onRetry() { calls += "retry" }
            override fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker) { calls += "unresolved" }
            override fun onCancel() { calls += "cancel" }
        }
        // The last argument, null, is passed as it stands.
        val fragment = MemberErrorFixerFragment.create(activity.supportFragmentManager, activity, listener, NoBonusCardCheck(), null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val title = fragment.requireView().findViewById<TextView>(R.id.title)
        // The wait for the title is bounded at 20 seconds of wall-clock time.
        val deadline = System.currentTimeMillis() + 20_000
        // Each round sleeps 20 ms and then runs whatever has been posted to the main looper; the
        // loop stops once the title has text or the deadline passes.
        while (title.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // If the loop ran out of time, the empty title fails this check.
        assertEquals(activity.getString(R.string.error_fix_loyalty_enable_title), title.text.toString())

        fragment.requireView().findViewById<Button>(R.id.primaryButton).performClick()
        ShadowLooper.idleMainLooper()

        // For this state the primary button reports only onCancel, not onResolved or onRetry.
        assertEquals(listOf("cancel"), calls)
        // The "webFlowType" extra of the started intent must equal the id of
        // WebPage.ENABLE_LOYALTY.
        assertEquals(WebPage.ENABLE_LOYALTY.id, shadowOf(activity).nextStartedActivity.getStringExtra("webFlowType"))
    }

    /**
     * Ignores the member it is given and always returns the loyalty prompt state.
     */
    class NoBonusCardCheck : MemberValidator {
        override fun validate(member: Member2): MemberErrorFixerUiState = LoyaltyEnablePrompt.LOYALTY_ENABLE
    }
}
