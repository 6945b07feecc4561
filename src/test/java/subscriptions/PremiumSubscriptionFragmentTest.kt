/*
 * Attaches PremiumSubscriptionFragment to a Robolectric FlowScreenHost activity for each
 * Destination. It then inspects the child fragment placed in R.id.fragment_container and checks
 * which route, deeplink and argument that child carries. Each test builds its own activity and
 * commits the fragment with commitNow, so the child lookup runs against an attached fragment
 * rather than a pending transaction. The activity is torn down in a finally block, so a failed
 * assertion still releases it.
 */
package subscriptions

import app.flow2.DeeplinkType
import app.flow2.FlowArgument
import app.flow2.Route
import app.selnonia.FlowScreenHost
import app.selnonia.SelnoNiaFragment
import com.eldevex.albertheijn.R
import membership.MembershipFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The premium subscription screen hosts the premium sales flow's payment status, its overview the premium status flow. */
@RunWith(RobolectricTestRunner::class)
class PremiumSubscriptionFragmentTest {

    @Test
    fun paymentShowsThePremiumSalesPaymentStatusForThePlan() {
        // setup() moves the activity through create, start and resume, so its fragment manager
        // accepts the commit below.
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = PremiumSubscriptionFragment.newInstance(
                PremiumSubscriptionFragment.Destination.Payment("premium-12", mapOf("resultCode" to "authorised"))
            )
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            // The cast throws if the Payment destination places another fragment type, so the
            // child's type is part of what is checked.
            val sales = fragment.childFragmentManager.findFragmentById(R.id.fragment_container) as SelnoNiaFragment
            assertEquals(Route.PREMIUM_SALES, sales.engineController.activeFlow?.flow)
            assertEquals(DeeplinkType.PREMIUM_SALES_PAYMENT_STATUS, sales.flowViewModel.deeplink)
            // The plan id given to Destination.Payment comes back as paymentId of the SelnoNia
            // argument. The resultCode map is passed in but not asserted.
            assertEquals("premium-12", (sales.flowViewModel.flowArgument as FlowArgument.SelnoNia).paymentId)
        } finally {
            // Runs the lifecycle back down in reverse order of setup(), whether or not the
            // assertions passed.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun overviewShowsThePremiumStatusFlow() {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = PremiumSubscriptionFragment.newInstance(PremiumSubscriptionFragment.Destination.Overview)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

            // For Overview, the container holds a MembershipFragment, and only its active route is
            // asserted.
            val status = fragment.childFragmentManager.findFragmentById(R.id.fragment_container) as MembershipFragment
            assertEquals(Route.PREMIUM_STATUS, status.engineController.activeFlow?.flow)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
