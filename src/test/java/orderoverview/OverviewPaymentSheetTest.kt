/*
 * Checks the overview's payment row: clicking it opens the payment method sheet with the current
 * method preselected, and picking an iDEAL bank on that sheet changes the row. The single test
 * signs in against a class-wide StandInBackend, fetches feature flags, gives the basket a slot and
 * seeds the order list holder before opening CheckOutActivity from the overview deeplink. It then
 * acts through the overview's click handler and the sheet's view model. Between steps it watches
 * the overview view model's state flow, pumping the main looper with idleUntil.
 */
package orderoverview

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.checkout.overview2.ActionComponentViewData
import app.checkout.overview2.ContentState
import app.checkout.payment2.PaymentMethodFragment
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
import app.order.SelectedSlot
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
import payment.model.PaymentMethod

/**
 * The order overview step's payment row in the checkout: its click opens the payment method sheet on the method shown,
 * and the bank chosen on the sheet comes back to the overview (PaymentMethodResultListener), whose row then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class OverviewPaymentSheetTest {

    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    private val component get() = app.generatedComponent() as AppComponent

    /**
     * Polls done until true or the wall-clock limit passes, running due main-looper tasks and
     * sleeping each round; it returns quietly on timeout.
     */
    private fun idleUntil(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Runs a suspending call on Dispatchers.IO, pumping the main looper until it completes, and
     * returns its result or rethrows its exception.
     */
    private fun <T> io(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil(20_000) { call.isCompleted }
        return runBlocking { call.await() }
    }

    @Test
    fun thePaymentRowOpensTheSheetWhoseBankBecomesThePaymentRow() {
        // Asserted, so a failed sign-in stops the test here rather than at a later wait.
        assertTrue(io { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) })
        // Feature flags are fetched from the backend before the checkout opens; the outcome is not
        // checked.
        io { component.featureFlagRepositoryProvider.get().fetchRemoteFeatureFlags() }
        // the stand-in's basket is the member's order once it has a slot
        assertTrue(io { component.orderRepositoryProvider.get().updateSlot(70012345L, SelectedSlot("slot", LocalDate.now().plusDays(1), "M1214", null), null) }.isSuccess)
        // Seeds the order list the checkout reads: a home delivery ready for checkout with a 40.00
        // summary total, cleared again at the end.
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
        // The overview deeplink opens checkout on the overview step; setup() brings the activity
        // to resumed.
        val intent = DefaultIntentFactory(app).createCheckoutWithArgs(CheckoutArgs(isOrderOverviewDeeplink = true))
        val controller = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("OverviewFragment") as OverviewFragment
        // The view model instance the fragment itself uses, from the fragment's store.
        val viewModel = ViewModelProvider(fragment)[OrderOverviewViewModel::class.java]
        idleUntil(20_000) { viewModel.viewStateFlow.value.contentState !is ContentState.Loading }
        // The row the overview shows for the payment method; the cast and !! fail if the overview
        // did not load or shows no method.
        val row = (viewModel.viewStateFlow.value.contentState as ContentState.ShowOverview).paymentMethod!!

        // the payment row's click (DeliveryDetails' row calls the click handler the fragment gives it)
        PaymentMethodClickHandler(viewModel).invoke(row)
        // Waits up to five seconds for the sheet to appear under its tag in the overview's child
        // fragment manager.
        idleUntil(5_000) { fragment.childFragmentManager.findFragmentByTag("AddPaymentFragment") != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("AddPaymentFragment") as PaymentMethodFragment
        // The sheet opens on the method the row showed, DCT, passed as a serializable argument.
        assertEquals(PaymentMethod.DCT, sheet.requireArguments().getSerializable("ArgSelectedPaymentMethod"))

        // the sheet's iDEAL bank list: Rabobank
        sheet.viewModel.onBankClicked(PaymentMethod.IDEAL, 2)
        // The choice travels back to the overview view model, whose row data then becomes a
        // StableIDeal.
        idleUntil(20_000) {
            (viewModel.viewStateFlow.value.contentState as? ContentState.ShowOverview)?.paymentMethod is ActionComponentViewData.StableIDeal
        }
        // Cast without a safe call, so it fails if the wait above timed out.
        val chosen = (viewModel.viewStateFlow.value.contentState as ContentState.ShowOverview).paymentMethod as ActionComponentViewData.StableIDeal
        // The name comes from the bank picked at position 2 of the sheet's list.
        assertEquals("Rabobank", chosen.name)
        // Ends the activity's lifecycle and clears the seeded order list.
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
            // Publishes the running backend's base URL under BASE_URL_SETTING for the test.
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
