/*
 * Drives checkout's overview step for a signed-in member through a card payment that the
 * StandInBackend answers with a 3-D Secure challenge, then either completes or cancels that
 * challenge and checks the outcome. One StandInBackend serves the whole class, and its base URL is
 * published as a system property before any test runs. Each test goes through
 * submittedWithTheChallengeCard: sign in, give the basket a slot, seed the order list holder, open
 * CheckOutActivity on the overview and submit with the challenge card. That helper leaves the
 * controller and activity in fields that tearDown destroys afterwards. Waiting is done by polling:
 * idleUntil pumps the main looper while io runs repository calls on Dispatchers.IO.
 */
package orderoverview

import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.checkout.overview2.ContentState
import app.checkout.payment.PaymentAction
import app.checkout.payment.PaymentOption
import app.checkout.ui.CheckOutViewModel
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.models.CheckoutArgs
import app.navigation8.DefaultIntentFactory
import app.oauth.token.LoginCredentials
import app.order.SelectedSlot
import app.order2.ClaimStatus
import app.order2.DeliveryMetadata
import app.order2.OrderType
import backend.StandInBackend
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import java.io.File
import java.time.Duration
import java.math.BigDecimal
import java.time.LocalDate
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
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.model.ConnectedCardModel
import payment.model.PaymentMethod

/**
 * The order overview's card payment with its 3-D Secure challenge, over the stand-in backend and the 3-D Secure
 * component's stand-in: the submit with the backend's challenge card opens the challenge (the overview fragment hands it
 * to the payment service provider); the shopper's answer comes back through PaymentChallengeCollector to the view model.
 * Authenticated, the order is placed and checkout goes on to the completed step; closed, the overview shows the card
 * payment's error.
 */
@RunWith(RobolectricTestRunner::class)
class OverviewCardChallengeTest {

    /**
     * The Robolectric application of the running test; component is a getter, so each use reads
     * generatedComponent() again rather than caching one instance.
     */
    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    private val component get() = app.generatedComponent() as AppComponent

    /**
     * Polls done until it holds or millis of wall-clock time pass, and returns quietly either way,
     * so the caller's next assertion or cast is what reports a timeout. Each round moves the
     * paused main looper's clock 50 ms forward, running whatever falls due, then sleeps.
     */
    private fun idleUntil(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            // bounded: the overview's progress indicator animates for as long as it shows
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Gives work dispatched to other threads real time to run between looper rounds.
            Thread.sleep(20)
        }
    }

    /**
     * Runs a suspending repository call on Dispatchers.IO and returns its result, keeping the main
     * looper pumped meanwhile so main-thread work the call posts can run. await rethrows the
     * call's exception; should the call outlast the 20 seconds, runBlocking waits on without
     * pumping the looper.
     */
    private fun <T> io(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil(20_000) { call.isCompleted }
        return runBlocking { call.await() }
    }

    /** The basket (a slot chosen) in checkout's overview step, paid with the backend's challenge card; its challenge open. */
    private fun submittedWithTheChallengeCard(): Pair<OrderOverviewViewModel, G5.a_2.Delegate> {
        // Signs in with the exchange code the StandInBackend hands out; standIn is set only by
        // startBackend, so this needs the class setup to have run.
        assertTrue(io { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) })
        // Gives order BASKET a delivery slot on the next day; the same number is the order the
        // list holder gets below and the id the tests expect back.
        assertTrue(io { component.orderRepositoryProvider.get().updateSlot(BASKET, SelectedSlot("slot", LocalDate.now().plusDays(1), "M1214", null), null) }.isSuccess)
        // Seeds the order list the checkout reads: a home delivery of BASKET, ready for checkout,
        // with a 40.00 summary total and a closing time before the slot starts. tearDown sets it
        // back to null.
        component.orderListHolderProvider.get().setList(
            OrderList(
                deliveryMetaData = DeliveryMetadata(
                    TimeSlotSummary(startTime = LocalDate.now().plusDays(1).atTime(12, 0), endTime = LocalDate.now().plusDays(1).atTime(14, 0)),
                    AddressModel(street = "Provincialeweg", houseNumber = "11", zipCode = "1506 MA", city = "Zaandam"), null, null,
                ),
                orderLastChangeTimeMillis = 0,
                receiptMetaData = OrderReceiptDataType(
                    listOf(OrderReceiptLineDataType(price = BigDecimal("40.00"), type = OrderReceiptLineDataType.Type.SUMMARY_TOTAL_LINE))
                ),
                orderNumber = BASKET,
                isReopened = false,
                checkoutStatus = "READY-FOR-CHECKOUT",
                type = OrderType.HOME_DELIVERY,
                closingDateTime = LocalDate.now().atTime(23, 59),
                minimumOrderAmount = null,
            )
        )
        // The overview deeplink flag makes the checkout intent open on the overview step; setup()
        // takes the activity through create, start and resume, so the fragment exists once it
        // returns.
        val intent = DefaultIntentFactory(app).createCheckoutWithArgs(CheckoutArgs(isOrderOverviewDeeplink = true))
        controller = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup()
        activity = controller!!.get()
        // The cast fails if the activity shows another fragment under that tag, and the lookup
        // yields null if it shows none.
        val fragment = activity!!.supportFragmentManager.findFragmentByTag("OverviewFragment") as OverviewFragment
        // ViewModelProvider on the fragment returns the instance already in the fragment's store,
        // the one its screen uses, so the test sees the same states.
        val viewModel = ViewModelProvider(fragment)[OrderOverviewViewModel::class.java]
        // Loading ends when the overview has loaded from the StandInBackend or failed; the test
        // goes on either way.
        idleUntil(20_000) { viewModel.viewStateFlow.value.contentState !is ContentState.Loading }
        // the overview's screen leaves the window (its composition ends): the test reads the view model's states
        (fragment.requireView().parent as ViewGroup).removeView(fragment.requireView())
        // the payment method sheet's choice, as PaymentMethodResultListener hands it over
        viewModel.walletChoices = viewModel.walletChoices.copy(
            paymentMethod = PaymentOption.ConnectedCard(ConnectedCardModel(CARD, "ING", null, "Testpas", true, LocalDateTime.now()))
        )
        // Submitting with the connected card CARD makes the StandInBackend ask for a 3-D Secure
        // challenge; the wait below lasts until G5.a_2.showing has a b whose action is set.
        viewModel.submitStep()
        idleUntil(20_000) { G5.a_2.showing?.b?.action != null }
        // showing is non-null here only if the wait above succeeded; the caller gets the
        // overview's view model and that b to answer.
        return viewModel to G5.a_2.showing!!.b
    }

    @Test
    fun theAuthenticatedChallengePlacesTheOrderAndOpensTheCompletedStep() {
        val (_, challenge) = submittedWithTheChallengeCard()
        // The action returned for CARD is a 3-D Secure 2 challenge.
        assertEquals("threeDS2", challenge.action!!.type)

        // Answers the challenge with transStatus Y, the 3-D Secure result for an authenticated
        // cardholder.
        challenge.complete(JSONObject().put("transStatus", "Y"))

        // The activity-scoped CheckOutViewModel, which holds the step checkout opens next.
        val checkOut = ViewModelProvider(activity!!)[CheckOutViewModel::class.java]
        // Waits for the step to become FinishConfirmedOrder; the casts below throw a
        // ClassCastException if it never does.
        idleUntil(20_000) { (checkOut.step.value as? CheckOutAction.OpenStep)?.checkOutStep is CheckOutEvent.FinishConfirmedOrder }
        val completed = ((checkOut.step.value as CheckOutAction.OpenStep).checkOutStep as CheckOutEvent.FinishConfirmedOrder).orderCompleted
        assertEquals(BASKET, completed.orderId)
        // DCT is the payment method the completed order reports for the connected card.
        assertEquals(PaymentMethod.DCT, completed.paymentMethod)
        // Reads the order's state back from the StandInBackend: the authenticated payment placed
        // it, so it is now ORDERED.
        assertEquals(ClaimStatus.ORDERED, io { component.orderRepositoryProvider.get().getOrderState(BASKET) })
    }

    @Test
    fun aClosedChallengeShowsTheCardPaymentsError() {
        val (viewModel, challenge) = submittedWithTheChallengeCard()

        // Closes the challenge without an answer.
        challenge.cancel()

        idleUntil(20_000) { viewModel.viewStateFlow.value.contentState is ContentState.DctError }
        // The error carries no payment action to retry with.
        assertEquals(PaymentAction.None, (viewModel.viewStateFlow.value.contentState as ContentState.DctError).retry)
        // The order stays UNCONFIRMED on the backend, so nothing was placed.
        assertEquals(ClaimStatus.UNCONFIRMED, io { component.orderRepositoryProvider.get().getOrderState(BASKET) })
    }

    @org.junit.After
    fun tearDown() {
        // Null-safe because a test can fail before its activity is built; pause, stop and destroy
        // end the activity's lifecycle in order.
        controller?.pause()?.stop()?.destroy()
        controller = null
        activity = null
        // Clears the seeded order list so it does not carry into a following test.
        component.orderListHolderProvider.get().setList(null)
    }

    /**
     * Set by submittedWithTheChallengeCard; the completed-step test reads activity for its
     * CheckOutViewModel and tearDown uses controller.
     */
    private var controller: org.robolectric.android.controller.ActivityController<CheckOutActivity>? = null
    private var activity: CheckOutActivity? = null

    companion object {
        /**
         * Order number used for the slot update, the seeded order list, and the expected order id
         * and states.
         */
        private const val BASKET = 70012345L
        /** The stand-in backend's card whose payments ask for a 3-D Secure challenge. */
        private const val CARD = "dct-3ds"
        /**
         * One backend for all tests of the class, set in startBackend and read for sign-in codes.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend's data directory comes from the backend.data system property, or from a
            // path relative to the working directory when that is unset.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The started backend's base URL is published under BASE_URL_SETTING before any test
            // of the class runs.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the backend and removes its URL property, so no later class sees the address
            // of a stopped server.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
