package app.hilt5

import android.widget.Button
import android.widget.TextView
import app.model3.Member2
import com.eldevex.albertheijn.R
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The member error fixer shows its check's error state, and its primary button tells the host and runs the state's action. */
@RunWith(RobolectricTestRunner::class)
class MemberErrorFixerFragmentTest {

    @Test
    fun errorStateIsShownAndPrimaryButtonReachesTheHost() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val listener = object : ValidationCallbacks {
            override fun onResolved() { calls += "resolved" }
            override fun onRetry() { calls += "retry" }
            override fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker) { calls += "unresolved" }
            override fun onCancel() { calls += "cancel" }
        }
        val fragment = MemberErrorFixerFragment.create(activity.supportFragmentManager, activity, listener, AlwaysClosedCheck(), null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val title = fragment.requireView().findViewById<TextView>(R.id.title)
        val deadline = System.currentTimeMillis() + 20_000
        while (title.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(activity.getString(R.string.close), title.text.toString())

        fragment.requireView().findViewById<Button>(R.id.primaryButton).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("cancel"), calls)
        assertTrue(ClosedState.executed)
    }

    class AlwaysClosedCheck : MemberValidator {
        override fun validate(member: Member2): MemberErrorFixerUiState = ClosedState
    }

    object ClosedState : MemberErrorFixerUiState.ErrorState(R.drawable.ic_info, R.string.close, R.string.cancel, R.string.close_action, null) {
        var executed = false
        override fun execute(fragment: MemberErrorFixerFragment) { executed = true }
    }
}
