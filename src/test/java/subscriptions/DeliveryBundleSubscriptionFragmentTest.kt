/*
 * The hosted helper starts a FlowScreenHost activity, adds a DeliveryBundleSubscriptionFragment
 * made by newInstance for the given Destination into android.R.id.content, and hands the fragment
 * to the test's block. Each test then looks up R.id.fragment_container in the fragment's child
 * manager to find the screen placed there.
 */
package subscriptions

import app.flow2.DeeplinkType
import app.flow2.FlowArgument
import app.flow2.Route
import app.selnonia.FlowScreenHost
import app.selnonia.SynoVexSalesFragment
import app.ui.fragment.SynoVexStatusFragment
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The delivery bundle subscription screen hosts the bundle's flow screen of its destination. */
@RunWith(RobolectricTestRunner::class)
class DeliveryBundleSubscriptionFragmentTest {

    /**
     * commitNow adds the fragment synchronously, so its child screen is already there when block
     * runs. The finally clause tears the activity down even when the block's assertions throw.
     */
    private fun <T> hosted(destination: DeliveryBundleSubscriptionFragment.Destination, block: (DeliveryBundleSubscriptionFragment) -> T): T {
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = DeliveryBundleSubscriptionFragment.newInstance(destination)
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            return block(fragment)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun paymentShowsTheSalesFlowsPaymentStatusForThePlan() = hosted(
        DeliveryBundleSubscriptionFragment.Destination.Payment("plan-7", mapOf("resultCode" to "authorised"))
    ) { fragment ->
        val sales = fragment.childFragmentManager.findFragmentById(R.id.fragment_container) as SynoVexSalesFragment
        // The sales screen's active flow must be DELIVERY_BUNDLE_SALES, opened on the payment
        // status deeplink.
        assertEquals(Route.DELIVERY_BUNDLE_SALES, sales.engineController.activeFlow?.flow)
        assertEquals(DeeplinkType.DELIVERY_BUNDLE_SALES_PAYMENT_STATUS, sales.flowViewModel.deeplink)
        // The cast fails if the flow argument is of another kind. The plan id given to Payment
        // arrives as paymentId.
        assertEquals("plan-7", (sales.flowViewModel.flowArgument as FlowArgument.SynoVexSales).paymentId)
    }

    @Test
    fun overviewShowsTheBundlesStatus() = hosted(DeliveryBundleSubscriptionFragment.Destination.Overview) { fragment ->
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.fragment_container) is SynoVexStatusFragment)
    }
}
