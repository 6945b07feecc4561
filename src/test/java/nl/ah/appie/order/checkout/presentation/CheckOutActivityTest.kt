package nl.ah.appie.order.checkout.presentation

import app.models.CheckoutArgs
import app.navigation8.DefaultIntentFactory
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The checkout started by DefaultIntentFactory's checkout intent (no deeplink): injected through the application's
 * component (CheckoutInjector), it starts at the complete-order step, whose screen is out of the build yet, so it
 * closes.
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutActivityTest {

    @Test
    fun theCheckoutIntentStartsAtCompleteOrder() {
        val application = RuntimeEnvironment.getApplication()
        val intent = DefaultIntentFactory(application).createCheckoutWithArgs(CheckoutArgs())
        val controller = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup()
        val activity = controller.get()

        assertEquals(CheckOutAction.OpenStep(CheckOutEvent.CompleteOrder), activity.viewModel.step.value)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
