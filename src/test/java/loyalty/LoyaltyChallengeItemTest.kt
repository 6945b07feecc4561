/*
 * Adds LoyaltyChallengeItem to OnboardingHostActivity's content view with a flow argument in its
 * arguments bundle. It then compares the fragment's state with the router taken from the
 * application's graph. assertSame checks identity, so the fragment must hold the very instance
 * that the provider returns, not an equal copy.
 */
package loyalty

import android.os.Bundle
import app.di2.AppComponent
import app.flow2.FlowArgument
import app.flow2.Route
import app.flow2.putFlowArgument
import nl.ah.appie.app.AppieApplication
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider

/** A flow screen gets the app's flow router injected and shows its flow there, in its own view, with its start arguments. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyChallengeItemTest {

    @Test
    fun showsTheLoyaltyChallengeFlowOnTheAppsRouter() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        val fragment = LoyaltyChallengeItem().apply {
            arguments = Bundle().apply { putFlowArgument(FlowArgument.LoyaltyChallenge(42)) }
        }
        // commitNow creates the fragment's view before the assertions run, so the router's active
        // flow can already point at it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val router = (ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent).flowRouterProvider.get()
        assertSame(router, fragment.engineController)
        assertEquals(Route.LOYALTY_CHALLENGE, router.activeFlow?.flow)
        assertSame(fragment.view, router.activeFlow?.view)
        // The argument read back from the flow view model must equal the one stored with
        // putFlowArgument, including its number 42.
        assertEquals(FlowArgument.LoyaltyChallenge(42), fragment.flowViewModel.flowArgument)
    }
}
