/*
 * Places the basket order through OrderOverviewViewModel, taken from the app's Hilt view-model
 * map, against StandInBackend. It then reads the outcome back through the order repository and the
 * order list sync. The companion starts the backend once per class before the application exists,
 * and each test signs in through io(), which keeps the main looper running while the call runs on
 * an IO thread. The success test books a slot and checks the order state before and after
 * submitting; the refusal test skips the slot and uses an order number missing from the backend's
 * data.
 */
package orderoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.overview2.ContentState
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.order.SelectedSlot
import app.order2.ClaimStatus
import app.order2.DeliveryMetadata
import app.order2.OrderType
import backend.StandInBackend
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import java.io.File
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The order overview's submit over the stand-in backend: the basket (order 70012345, a slot chosen) is placed with the
 * member's card and checkout goes on to the completed step; the backend's order state then reads ordered and, the order no
 * longer open, the order list's sync leaves order mode.
 */
@RunWith(RobolectricTestRunner::class)
class OrderOverviewSubmitTest {

    /**
     * Coroutines on the main dispatcher start at once on the calling thread, so work launched by
     * submitStep begins inside the call.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // The order list holder is emptied after each test, so the next one starts outside order
        // mode.
        component.orderListHolderProvider.get().setList(null)
        Dispatchers.resetMain()
    }

    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    private fun viewModel() = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
        .getValue(OrderOverviewViewModel::class.java).get() as OrderOverviewViewModel

    private fun OrderOverviewViewModel.loaded() = runBlocking {
        // Waits up to 20 s for the first state past Loading and returns its content state.
        withTimeout(20_000) { viewStateFlow.first { it.contentState !is ContentState.Loading } }.contentState
    }

    /** Runs [block] off the main thread while the main looper runs (the app's clients post to it), as the sign-in does. */
    private fun <T> io(block: suspend () -> T): T {
        // GlobalScope on Dispatchers.IO keeps this thread free to idle the looper in 50 ms steps
        // for up to 30 s; the final await then allows one more second.
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return runBlocking { withTimeout(1_000) { call.await() } }
    }

    private fun signIn() {
        val code = standIn!!.signInCode()
        // verifyCredentials must return true for the member to count as signed in.
        assertTrue(io { component.memberRepositoryProvider.get().verifyCredentials(app.oauth.token.LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
    }

    private fun line(type: OrderReceiptLineDataType.Type, price: String) = OrderReceiptLineDataType(price = BigDecimal(price), type = type)

    /**
     * The slot is tomorrow from 12:00 to 14:00, closing is tonight at 23:59 and the total is
     * 40.00. All are relative to today, so the order stays open whenever the test runs.
     */
    private fun order(id: Long) =
        OrderList(
            deliveryMetaData = DeliveryMetadata(
                TimeSlotSummary(startTime = LocalDate.now().plusDays(1).atTime(12, 0), endTime = LocalDate.now().plusDays(1).atTime(14, 0)),
                AddressModel(street = "Provincialeweg", houseNumber = "11", zipCode = "1506 MA", city = "Zaandam"), null, null,
            ),
            orderLastChangeTimeMillis = 0,
            receiptMetaData = OrderReceiptDataType(listOf(line(OrderReceiptLineDataType.Type.SUMMARY_TOTAL_LINE, "40.00"))),
            orderNumber = id,
            isReopened = false,
            checkoutStatus = "READY-FOR-CHECKOUT",
            type = OrderType.HOME_DELIVERY,
            closingDateTime = LocalDate.now().atTime(23, 59),
            minimumOrderAmount = null,
        )

    @Test
    fun submittingTheBasketOpensTheCompletedStepTheOrderReadsOrderedAndOrderModeEnds() {
        signIn()
        val orders = component.orderRepositoryProvider.get()
        assertTrue(io { orders.updateSlot(BASKET, SelectedSlot("slot", LocalDate.now().plusDays(1), "M1214", null), null) }.isSuccess)
        // Before submitting, the backend reports the basket as UNCONFIRMED.
        assertEquals(ClaimStatus.UNCONFIRMED, io { orders.getOrderState(BASKET) })
        // The order goes into the order list holder after the slot is booked, so the overview
        // loads an order in order mode.
        component.orderListHolderProvider.get().setList(order(BASKET))
        val viewModel = viewModel()
        assertTrue(viewModel.loaded() is ContentState.ShowOverview)

        viewModel.submitStep()

        // The first navigation event must be an OpenStep whose step is FinishConfirmedOrder.
        val step = runBlocking { withTimeout(30_000) { viewModel.navigationEvents.first() } } as CheckOutAction.OpenStep
        val completed = (step.checkOutStep as CheckOutEvent.FinishConfirmedOrder).orderCompleted
        assertEquals(BASKET, completed.orderId)
        // No payment option was set in this test, so the member's card method, DCT, pays.
        assertEquals(payment.model.PaymentMethod.DCT, completed.paymentMethod)
        assertTrue(step.clearBackStack)
        // After the submit, the same backend state reads ORDERED.
        assertEquals(ClaimStatus.ORDERED, io { orders.getOrderState(BASKET) })
        // the placed order is no longer open for changes: the order list's next sync finds no active order and the app leaves order mode
        component.orderListSyncSchedulerProvider.get().apply { started = true }.forceNow()
        // Allows up to 10 s of 50 ms looper idles for the sync to leave order mode; the assertion
        // below fails if the order is still held.
        val end = System.currentTimeMillis() + 10_000
        while (component.orderModeHelperProvider.get().order != null && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(null, component.orderModeHelperProvider.get().order)
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun anOrderTheBackendDoesNotHoldIsRefusedWithTheErrorState() {
        signIn()
        // Order 4711 is not in the backend's data and has no slot, yet the overview still loads it
        // from the holder.
        component.orderListHolderProvider.get().setList(order(4711))
        val viewModel = viewModel()
        assertTrue(viewModel.loaded() is ContentState.ShowOverview)

        viewModel.submitStep()

        // The refused submit turns the content state into Error.
        assertTrue(viewModel.loaded() is ContentState.Error)
        viewModel.viewModelScope.cancel()
    }

    companion object {
        private const val BASKET = 70012345L
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
