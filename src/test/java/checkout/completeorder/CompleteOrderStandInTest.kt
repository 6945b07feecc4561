package checkout.completeorder

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.state.CheckoutScreenState
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.models.CheckoutArgs
import app.navigation8.DefaultIntentFactory
import app.oauth.token.LoginCredentials
import app.order2.DeliveryMetadata
import app.order2.OrderType
import backend.StandInBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import list.item.SampleProductListItem
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.order.checkout.presentation.CheckOutActivity
import nl.ah.appie.order.checkout.presentation.step.completeorder.CompleteOrderFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDateTime

/**
 * The checkout's first step over the stand-in backend: the order's checkout (its basket's samples) reaches the
 * view model's screen state, and a signed-in member's checkout stays open on this step.
 */
@RunWith(RobolectricTestRunner::class)
class CompleteOrderStandInTest {

    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    /**
     * This is a getter, so every use asks the application for its generated component again.
     */
    private val component get() = app.generatedComponent() as AppComponent

    /**
     * Runs pending main-looper work and sleeps 20 ms per round until done() is true or millis have
     * passed. On timeout it returns quietly, leaving the failure to the assertion or cast that
     * follows.
     */
    private fun idleUntil(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theBasketsSampleIsOfferedOnTheFirstStep() {
        // the stand-in's basket is order 70012345 (data/basket.json)
        component.orderModeHelperProvider.get().enterOrderMode(OrderList(deliveryMetaData = DeliveryMetadata(TimeSlotSummary(), AddressModel(), null, null),
            orderLastChangeTimeMillis = System.currentTimeMillis(), receiptMetaData = OrderReceiptDataType(), orderNumber = 70012345, isReopened = false,
            checkoutStatus = "NOT-READY-FOR-CHECKOUT", type = OrderType.HOME_DELIVERY, closingDateTime = LocalDateTime.now().plusDays(1), minimumOrderAmount = null))
        // The view model is made only after the order is set on the order-mode helper above.
        val viewModel = ViewModelComponent(component, SavedStateHandle()).createCompleteOrderViewModel()
        // the screen's collector
        viewModel.viewModelScope.launch { viewModel.screenState.collect {} }

        // Idles for up to 20 s until the state becomes Content.
        idleUntil(20_000) { viewModel.screenState.value is CheckoutScreenState.Content }
        val samples = (viewModel.screenState.value as CheckoutScreenState.Content).items.filterIsInstance<SampleProductListItem>()
        // Cancelling the scope stops the collector launched above before the assertions run.
        viewModel.viewModelScope.cancel()

        assertEquals(listOf(100204L), samples.map { it.viewData.webshopId })
        // The view data's samples must all be unrejected; a missing value makes the list null and
        // fails the check.
        assertEquals(listOf(false), viewModel.viewDataState.value?.getOrNull()?.samples?.map { it.rejected })
    }

    @Test
    fun aSignedInMembersCheckoutStaysOnItsFirstStep() {
        val code = standIn!!.signInCode()
        val members = component.memberRepositoryProvider.get()
        // Sign-in runs on the IO dispatcher while the main looper is idled, so any work posted to
        // the main thread meanwhile can run.
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        idleUntil(20_000) { signedIn.isCompleted }
        // The call must report success; await returns at once since the job is complete.
        assertTrue(runBlocking { signedIn.await() })

        val intent = DefaultIntentFactory(app).createCheckoutWithArgs(CheckoutArgs())
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs the work posted during setup before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CompleteOrderFragment") is CompleteOrderFragment)
        // Tears the activity down so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property, or else the relative stubs
            // path, and is made absolute.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The backend's base URL is published as a system property before any test in the
            // class runs.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the backend, drops the reference and clears the URL setting for later test
            // classes.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
