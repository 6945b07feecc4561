/*
 * Runs OrderOverviewViewModel, taken from the app's Hilt view-model map, against StandInBackend.
 * The companion starts the backend once per class and publishes its URL through a system property
 * before the application is made. overviewPayingWithIdeal signs in, books a slot for the basket
 * order, puts that order in the order list holder, waits for the overview, then sets the bank
 * option in walletChoices before startCheckout. submitToTheBank yields the bank challenge and
 * visit fetches its page; then onResume or submitPaymentChallengeResult makes the view model look
 * up the result.
 */
package orderoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import app.checkout.overview2.ActionComponentViewData
import app.checkout.overview2.ContentState
import app.checkout.overview2.OverviewAction
import app.checkout.payment.PaymentAction
import app.checkout.payment.PaymentOption
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.order.SelectedSlot
import app.order2.DeliveryMetadata
import app.order2.OrderType
import backend.StandInBackend
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import java.io.File
import java.math.BigDecimal
import java.net.URL
import java.time.LocalDate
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
import payment.model.Challenge2
import payment.model.PaymentMethod

/**
 * The order overview's payment over the stand-in backend: the iDEAL bank the member chooses on the payment method sheet
 * is the payment row, and the basket paid with it waits on the bank's page; back from there, the payment's result
 * decides (paid: the completed step; refused: the error state).
 */
@RunWith(RobolectricTestRunner::class)
class OrderOverviewPaymentTest {

    /**
     * An unconfined main dispatcher runs the view model's coroutines on the calling thread as soon
     * as they start.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Empties the order list holder, so order mode set up by a test does not outlast it.
        component.orderListHolderProvider.get().setList(null)
        Dispatchers.resetMain()
    }

    /** The overview fragment, back in front (the view model observes its lifecycle). */
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread checks; the registry stays in its initial state,
        // since the owner is only handed to onResume.
        override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    /**
     * This is a getter, so each use reads the component of the application Robolectric made for
     * the current test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent

    private fun viewModel() = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
        .getValue(OrderOverviewViewModel::class.java).get() as OrderOverviewViewModel

    private fun OrderOverviewViewModel.loaded() = runBlocking {
        // Waits up to 30 s for the first state that is not Loading and returns its content state;
        // a timeout fails the test.
        withTimeout(30_000) { viewStateFlow.first { it.contentState !is ContentState.Loading } }.contentState
    }

    /** Runs [block] off the main thread while the main looper runs (the app's clients post to it). */
    private fun <T> io(block: suspend () -> T): T {
        // The block runs off the main thread, so the test thread stays free to run the looper work
        // the block waits on.
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 30_000
        // Idles the main looper in 50 ms steps until the call completes or 30 s pass.
        while (!call.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // A call still running after the deadline fails here with a one-second timeout.
        return runBlocking { withTimeout(1_000) { call.await() } }
    }

    /** The member signed in, the basket with a slot chosen as the order in order mode; its overview loaded with [bank]. */
    private fun overviewPayingWithIdeal(bank: Int): OrderOverviewViewModel {
        assertTrue(io { component.memberRepositoryProvider.get().verifyCredentials(app.oauth.token.LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) })
        // Books a slot for tomorrow on the basket order; updateSlot's result must be a success
        // before the overview is loaded.
        assertTrue(io { component.orderRepositoryProvider.get().updateSlot(BASKET, SelectedSlot("slot", LocalDate.now().plusDays(1), "M1214", null), null) }.isSuccess)
        component.orderListHolderProvider.get().setList(order())
        val viewModel = viewModel()
        assertTrue(viewModel.loaded() is ContentState.ShowOverview)
        // the payment method sheet's choice, as PaymentMethodResultListener hands it over
        viewModel.walletChoices = viewModel.walletChoices.copy(paymentMethod = PaymentOption.IDeal(bank))
        viewModel.startCheckout()
        return viewModel
    }

    /**
     * All dates are relative to today: the slot is tomorrow from 12:00 to 14:00 and closing is
     * tonight at 23:59, so the order is still open whenever the test runs. The receipt total is
     * 40.00.
     */
    private fun order() =
        OrderList(
            deliveryMetaData = DeliveryMetadata(
                TimeSlotSummary(startTime = LocalDate.now().plusDays(1).atTime(12, 0), endTime = LocalDate.now().plusDays(1).atTime(14, 0)),
                AddressModel(street = "Provincialeweg", houseNumber = "11", zipCode = "1506 MA", city = "Zaandam"), null, null,
            ),
            orderLastChangeTimeMillis = 0,
            receiptMetaData = OrderReceiptDataType(listOf(OrderReceiptLineDataType(price = BigDecimal("40.00"), type = OrderReceiptLineDataType.Type.SUMMARY_TOTAL_LINE))),
            orderNumber = BASKET,
            isReopened = false,
            checkoutStatus = "READY-FOR-CHECKOUT",
            type = OrderType.HOME_DELIVERY,
            closingDateTime = LocalDate.now().atTime(23, 59),
            minimumOrderAmount = null,
        )

    /** Submits and returns the bank's page the overview asks the fragment to open. */
    private fun OrderOverviewViewModel.submitToTheBank(): Challenge2.BankChallenge {
        // The first event after submitting must be ContinuePaymentChallenge carrying a
        // BankChallenge, or the casts fail.
        submitStep()
        val event = runBlocking { withTimeout(30_000) { eventFlowPublic.first() } }
        return (event as OverviewAction.ContinuePaymentChallenge).challenge as Challenge2.BankChallenge
    }

    /** The member at the bank's page (the browser's visit). */
    private fun visit(uri: String) = io { URL(uri).openStream().use { it.readBytes() } }

    @Test
    fun theChosenBankIsThePaymentRowAndPayingThereCompletesTheOrder() {
        val viewModel = overviewPayingWithIdeal(bank = 2)
        val overview = viewModel.loaded() as ContentState.ShowOverview
        // Bank 2 shows as a StableIDeal row with the logo URL and name the backend returns for it.
        assertEquals(ActionComponentViewData.StableIDeal("https://static.shop.example/static/images/banks/rabobank.png", "Rabobank"), overview.paymentMethod)

        val bank = viewModel.submitToTheBank()
        // The page is fetched and its bytes dropped, off the main thread through io(). Visiting
        // the plain URI counts as paying, while the refused test adds "?cancel".
        visit(bank.uri)
        // Resuming, as the fragment does when it comes back from the browser, makes the view model
        // look up the payment's result.
        viewModel.onResume(owner)

        val step = runBlocking { withTimeout(30_000) { viewModel.navigationEvents.first() } } as CheckOutAction.OpenStep
        val completed = (step.checkOutStep as CheckOutEvent.FinishConfirmedOrder).orderCompleted
        assertEquals(BASKET, completed.orderId)
        assertEquals(PaymentMethod.IDEAL, completed.paymentMethod)
        // The view model is never cleared through a store, so its scope is cancelled by hand to
        // stop its collectors before the next test.
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun aPaymentRefusedAtTheBankShowsTheErrorStateWhoseRetryLoadsTheOverview() {
        val viewModel = overviewPayingWithIdeal(bank = 1)
        assertTrue(viewModel.loaded() is ContentState.ShowOverview)

        val bank = viewModel.submitToTheBank()
        // Adding "?cancel" to the bank's page refuses the payment.
        visit(bank.uri + "?cancel")
        viewModel.onResume(owner)

        val error = viewModel.loaded() as ContentState.Error
        // After a refused payment, the retry carries no payment action.
        assertEquals(PaymentAction.None, error.retry)
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun backBeforePayingAsksForThePaymentAgain() {
        val viewModel = overviewPayingWithIdeal(bank = 1)
        assertTrue(viewModel.loaded() is ContentState.ShowOverview)

        // The order is submitted but the bank page is never visited, so resuming finds the payment
        // unfinished.
        viewModel.submitToTheBank()
        viewModel.onResume(owner)

        val error = viewModel.loaded() as ContentState.Error
        assertTrue(error.retry is PaymentAction.PaymentUpdate.Status)
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun theBanksAnswerForTheWaitingPaymentCompletesTheOrder() {
        val viewModel = overviewPayingWithIdeal(bank = 2)
        assertTrue(viewModel.loaded() is ContentState.ShowOverview)

        val bank = viewModel.submitToTheBank()
        visit(bank.uri)
        // the redirect back into the checkout, as InitObserversCollector hands it over
        viewModel.submitPaymentChallengeResult(bank.paymentId, "authorization", "redirect-result", PaymentMethod.IDEAL)

        // The redirect result alone, without onResume, is enough to reach the completed step for
        // the basket.
        val step = runBlocking { withTimeout(30_000) { viewModel.navigationEvents.first() } } as CheckOutAction.OpenStep
        assertEquals(BASKET, (step.checkOutStep as CheckOutEvent.FinishConfirmedOrder).orderCompleted.orderId)
        viewModel.viewModelScope.cancel()
    }

    companion object {
        private const val BASKET = 70012345L
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property when it is set, and
            // otherwise from the relative path resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL goes into BASE_URL_SETTING, where the app's clients read it when the
            // application is made.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stopping the backend and clearing the property keeps the next class from reading a
            // stopped backend's URL.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
