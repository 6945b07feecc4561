/*
 * Loads OrderOverviewViewModel from the app's Hilt view-model map against StandInBackend and
 * checks what it shows for the order in the order list holder. Sign-in runs on an IO coroutine
 * while the test thread idles the main looper, since the app's clients post to it. tearDown only
 * resets the main dispatcher, so tests that set an order clear the holder again at their end. Each
 * test also cancels the view model's scope by hand.
 */
package orderoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.overview2.ActionComponentViewData
import app.checkout.overview2.ContentState
import app.checkout.overview2.ReceiptContent
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.RawString
import app.order2.DeliveryMetadata
import app.order2.OrderType
import backend.StandInBackend
import checkout2.CheckOutAction
import java.io.File
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.listlogic.order.OrderList
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The checkout's order overview step on its view model as the app's view model component makes it: the order in
 * order mode and the member's payment options, which the stand-in backend answers.
 */
@RunWith(RobolectricTestRunner::class)
class OrderOverviewViewModelTest {

    /**
     * With an unconfined main dispatcher, view-model coroutines start on the calling thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    private fun viewModel() = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
        .getValue(OrderOverviewViewModel::class.java).get() as OrderOverviewViewModel

    private fun OrderOverviewViewModel.loaded() = runBlocking {
        // Returns the first content state that is not Loading, and fails after 20 s.
        withTimeout(20_000) { viewStateFlow.first { it.contentState !is ContentState.Loading } }.contentState
    }

    /** The member signs in at the stand-in, as the app's sign-in flow does (the main looper runs meanwhile). */
    private fun signIn() {
        val members = component.memberRepositoryProvider.get()
        val code = standIn!!.signInCode()
        // Runs off the main thread, so the loop below can keep the main looper running while the
        // sign-in waits on it.
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            members.verifyCredentials(app.oauth.token.LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        // The loop idles the looper in 50 ms steps for up to 20 s; the assertion then needs
        // verifyCredentials to have returned true.
        val deadline = System.currentTimeMillis() + 20_000
        while (!signedIn.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertTrue(runBlocking { signedIn.await() })
    }

    private fun line(type: OrderReceiptLineDataType.Type, price: String) = OrderReceiptLineDataType(price = BigDecimal(price), type = type)

    /**
     * Uses fixed slot and closing times and order number 4711; the receipt adds up as 42.50 - 2.50
     * = 40.00.
     */
    private fun order() =
        OrderList(
            deliveryMetaData = DeliveryMetadata(
                TimeSlotSummary(startTime = LocalDateTime.of(2026, 12, 21, 18, 0), endTime = LocalDateTime.of(2026, 12, 21, 20, 0)),
                AddressModel(street = "Provincialeweg", houseNumber = "11", zipCode = "1506 MA", city = "Zaandam"), null, null,
            ),
            orderLastChangeTimeMillis = 0,
            receiptMetaData = OrderReceiptDataType(
                listOf(
                    line(OrderReceiptLineDataType.Type.SUMMARY_PRODUCT_LINE, "42.50"),
                    line(OrderReceiptLineDataType.Type.SUMMARY_PRODUCT_SUB_LINE, "-2.50"),
                    line(OrderReceiptLineDataType.Type.SUMMARY_TOTAL_LINE, "40.00"),
                )
            ),
            orderNumber = 4711,
            isReopened = false,
            checkoutStatus = "READY-FOR-CHECKOUT",
            type = OrderType.HOME_DELIVERY,
            closingDateTime = LocalDateTime.of(2026, 12, 20, 22, 0),
            minimumOrderAmount = null,
        )

    @Test
    fun theOverviewShowsTheOrderAndTheMembersCard() {
        signIn()
        component.orderListHolderProvider.get().setList(order())
        val viewModel = viewModel()

        val overview = viewModel.loaded() as ContentState.ShowOverview

        // Street and number go on one line and postcode and city on the next, joined by a newline.
        assertEquals(RawString("Provincialeweg 11\n1506 MA Zaandam"), overview.deliveryViewData.deliveryAddress)
        // the member's default card (member.json's active, default debit card) pays
        assertEquals("dct-1", (overview.paymentMethod as ActionComponentViewData.ConnectedCard).id)
        // Each receipt item must be a SectionRow; only the labels are checked.
        val rows = (overview.receiptDisplay as ReceiptContent.Default).receiptItems.map { (it as receipt.Item2.SectionRow).label }
        // groceries before discount, the bonus discount, the total to pay
        assertEquals(3, rows.size)
        // Amounts appear with a decimal comma, so 42.50 shows as "42,50".
        assertTrue(rows[0].contains("42,50"))
        // The discount row only needs a minus sign and "2,50" somewhere in its label.
        assertTrue(rows[1].contains("-") && rows[1].contains("2,50"))
        assertTrue(rows[2].contains("40,00"))
        // the footer's warning names the card payment's home delivery disclaimer (its fallback title without CMS copy)
        val resources = RuntimeEnvironment.getApplication().resources
        // The expected text joins the disclaimer prefix with the app's title string, resolved
        // against the application's resources.
        assertEquals("Payment screen disclaimer warning " + resources.getString(com.eldevex.albertheijn.R.string.disclaimer_view_data_mapper_title_text),
            overview.submitViewData.paymentDisclaimerText?.resolve(resources))
        viewModel.viewModelScope.cancel()
        // The holder is cleared here rather than in tearDown, so the next test starts without an
        // order.
        component.orderListHolderProvider.get().setList(null)
    }

    @Test
    fun withoutAnOrderTheOverviewShowsItsErrorWithARetry() {
        // The holder is emptied first, so the overview has no order to show.
        component.orderListHolderProvider.get().setList(null)
        val viewModel = viewModel()

        val error = viewModel.loaded() as ContentState.Error

        // Without an order, the retry carries no payment action.
        assertEquals(app.checkout.payment.PaymentAction.None, error.retry)
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun retryLoadsTheOverviewAgain() {
        component.orderListHolderProvider.get().setList(null)
        val viewModel = viewModel()
        val error = viewModel.loaded() as ContentState.Error
        // The member signs in and the order is set only after the error, so the retry loads with
        // both in place.
        signIn()
        component.orderListHolderProvider.get().setList(order())

        // The retry is handed the error's own retry action.
        viewModel.onRetryClicked(error.retry)

        assertTrue(viewModel.loaded() is ContentState.ShowOverview)
        viewModel.viewModelScope.cancel()
        component.orderListHolderProvider.get().setList(null)
    }

    @Test
    fun backAsksTheCheckoutForThePreviousStep() {
        // Neither a sign-in nor an order is needed for back.
        val viewModel = viewModel()

        viewModel.onBackPressed()

        // PreviousStep must be the first navigation event, within 5 s.
        assertEquals(CheckOutAction.PreviousStep, runBlocking { withTimeout(5_000) { viewModel.navigationEvents.first() } })
        viewModel.viewModelScope.cancel()
    }

    companion object {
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
            // Stopping the backend and clearing the URL setting after the class keeps it from
            // pointing at a stopped backend.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
