/*
 * Opens checkout on its overview step for a signed-in member and checks that the activity stays
 * open and the overview loads its content. The test signs in against a class-wide StandInBackend
 * on Dispatchers.IO and seeds the order list holder with an order ready for checkout. It then
 * builds CheckOutActivity from the overview deeplink and waits on the overview view model's state
 * flow until it leaves Loading.
 */
package orderoverview

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.checkout.overview2.ContentState
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.models.CheckoutArgs
import app.navigation8.DefaultIntentFactory
import app.oauth.token.LoginCredentials
import app.order2.DeliveryMetadata
import app.order2.OrderType
import backend.StandInBackend
import java.io.File
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.order.checkout.presentation.CheckOutActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The checkout opened on its order overview step (the deeplink of DefaultIntentFactory's checkout intent) for a signed-in
 * member with an order in order mode: CheckOutActivity shows the overview fragment, whose view model loads the overview
 * from the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class OverviewStepTest {

    /**
     * component is a getter and reads generatedComponent() on each use.
     */
    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    private val component get() = app.generatedComponent() as AppComponent

    /**
     * Polls done until it holds or millis of wall-clock time pass, running due main-looper tasks
     * and sleeping between rounds; a timeout is not itself an error, the assertions after it
     * report it.
     */
    private fun idleUntil(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theOverviewStepShowsTheOrdersOverview() {
        // The repository and the code are read on the test thread, so the IO coroutine below only
        // calls verifyCredentials.
        val members = component.memberRepositoryProvider.get()
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) }
        // Pumps the main looper while the sign-in runs on an IO thread, so main-thread work it
        // posts can run.
        idleUntil(20_000) { signedIn.isCompleted }
        // await returns the sign-in result or rethrows its failure; false fails the test.
        assertTrue(runBlocking { signedIn.await() })
        // Seeds the order the checkout reads: order 4711, a home delivery ready for checkout, with
        // a 40.00 total and a closing time before its slot.
        component.orderListHolderProvider.get().setList(
            OrderList(
                deliveryMetaData = DeliveryMetadata(
                    TimeSlotSummary(startTime = LocalDateTime.of(2026, 12, 21, 18, 0), endTime = LocalDateTime.of(2026, 12, 21, 20, 0)),
                    AddressModel(street = "Provincialeweg", houseNumber = "11", zipCode = "1506 MA", city = "Zaandam"), null, null,
                ),
                orderLastChangeTimeMillis = 0,
                receiptMetaData = OrderReceiptDataType(
                    listOf(OrderReceiptLineDataType(price = BigDecimal("40.00"), type = OrderReceiptLineDataType.Type.SUMMARY_TOTAL_LINE))
                ),
                orderNumber = 4711,
                isReopened = false,
                checkoutStatus = "READY-FOR-CHECKOUT",
                type = OrderType.HOME_DELIVERY,
                closingDateTime = LocalDateTime.of(2026, 12, 20, 22, 0),
                minimumOrderAmount = null,
            )
        )

        // The overview deeplink flag makes the checkout intent open on the overview step.
        val intent = DefaultIntentFactory(app).createCheckoutWithArgs(CheckoutArgs(isOrderOverviewDeeplink = true))
        val controller = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs the tasks posted on the main looper during setup before the fragment is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag("OverviewFragment") as OverviewFragment
        // Taken from the fragment's store, so it is the instance the fragment already uses.
        val viewModel = ViewModelProvider(fragment)[OrderOverviewViewModel::class.java]
        idleUntil(20_000) { viewModel.viewStateFlow.value.contentState !is ContentState.Loading }

        // The checkout stayed open on the deeplink rather than finishing itself.
        assertFalse(activity.isFinishing)
        // Loading ended with the overview content, not another content state.
        assertTrue(viewModel.viewStateFlow.value.contentState is ContentState.ShowOverview)
        // Ends the activity and clears the order list so nothing carries into later tests.
        controller.pause().stop().destroy()
        component.orderListHolderProvider.get().setList(null)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Data directory from the backend.data system property, else a path relative to the
            // working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // Publishes the running backend's base URL under BASE_URL_SETTING.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the backend and clears its URL property.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
