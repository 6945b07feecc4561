package nl.ah.appie.order.checkout.presentation

import app.models.CheckoutArgs
import app.navigation8.DefaultIntentFactory
import checkout2.CheckOutAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The checkout started by DefaultIntentFactory's checkout intent: injected through the application's component
 * (CheckoutInjector), its view model made by the component's factory; a member who is not signed in is sent out of
 * the checkout, which closes.
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutActivityTest {

    @Test
    fun aLoggedOutMembersCheckoutCloses() {
        val application = RuntimeEnvironment.getApplication()
        val intent = DefaultIntentFactory(application).createCheckoutWithArgs(CheckoutArgs())
        val controller = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup()
        val activity = controller.get()

        assertEquals(CheckOutAction.CloseCheckOut(false), activity.viewModel.step.value)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
