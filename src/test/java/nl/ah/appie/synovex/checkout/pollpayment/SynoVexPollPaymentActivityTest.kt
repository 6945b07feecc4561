/*
 * Starts the poll payment activity with a "key_payment_id" extra and checks that its PollFragment
 * hosts one child, a SynoVexSalesFragment whose flow argument carries that payment id. The second
 * test recreates the activity, as a configuration change would, and checks that the restored
 * status fragment's view still hangs directly under the poll fragment's view. Both tests idle the
 * main looper after each lifecycle step so posted fragment transactions have run before the
 * fragment managers are read.
 */
package nl.ah.appie.synovex.checkout.pollpayment

import android.content.Intent
import android.os.Looper
import app.flow2.FlowArgument
import app.selnonia.SynoVexSalesFragment
import app.shared.core.delivery.checkout.poll.PollFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The delivery bundle payment's poll screen shows the bundle sales flow's status page of the payment it was started for. */
@RunWith(RobolectricTestRunner::class)
class SynoVexPollPaymentActivityTest {

    @Test
    fun showsThePaymentsStatus() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SynoVexPollPaymentActivity::class.java)
            .putExtra("key_payment_id", "pay-42")
        val controller = Robolectric.buildActivity(SynoVexPollPaymentActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val poll = controller.get().supportFragmentManager.findFragmentByTag("PollFragment") as PollFragment
        // single() throws when the poll fragment holds zero children or more than one, so this
        // also checks that exactly one status page is attached.
        val status = poll.childFragmentManager.fragments.single() as SynoVexSalesFragment
        // getSerializable(String) is deprecated from API 33 in favour of the typed overload, and
        // the annotation silences that warning for the assertion below.
        @Suppress("DEPRECATION")
        assertEquals("pay-42", (status.requireArguments().getSerializable("flow_arg") as FlowArgument.SynoVexSales).paymentId)
        controller.pause().stop().destroy()
    }

    @Test
    fun thePaymentsStatusStaysShownWhenTheScreenIsRecreated() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SynoVexPollPaymentActivity::class.java)
            .putExtra("key_payment_id", "pay-42")
        val controller = Robolectric.buildActivity(SynoVexPollPaymentActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys the activity and builds a new one from its saved state, so the
        // fragments found below are the restored instances.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val poll = controller.get().supportFragmentManager.findFragmentByTag("PollFragment") as PollFragment
        val status = poll.childFragmentManager.fragments.single() as SynoVexSalesFragment
        // A restored child whose view was added somewhere else fails here, because its view's
        // parent must be the poll fragment's root view itself.
        assertSame(poll.requireView(), status.requireView().parent)
        controller.pause().stop().destroy()
    }
}
