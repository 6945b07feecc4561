/*
 * Opens checkout's overview step for a signed-in member and triggers four overview links in turn,
 * checking what each one opens. The terms link yields a view intent, the certificate logo its
 * page, the gift card removal a dialog under RemoveGiftCardDisabledTag with the overview's texts,
 * and the disclaimer link the payment disclaimer sheet. The single test signs in against a
 * class-wide StandInBackend, seeds the order list holder and builds CheckOutActivity from the
 * overview deeplink. Started activities are read from the shadow application's queue and sheets
 * from the fragment's child fragment manager, with idleUntil pumping the main looper while
 * waiting.
 */
package orderoverview

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.checkout.overview2.ContentState
import app.checkout7.AddressModel
import app.di2.AppComponent
import app.dialog3.StyledDialogFragment
import app.checkout.payment.PaymentOption
import app.ui.wrappers2.DisclaimerFragment
import app.ui.wrappers2.PaymentDisclaimerViewModel
import disclaimer.DisclaimerState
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The order overview step's links in the checkout: the terms link opens the terms page's web flow in a custom tab, the
 * certificate logo its page, the disabled gift card removal shows its popup (RemoveGiftCardDisabledTag) with the overview's texts, and the disclaimer
 * link the payment disclaimer sheet of the chosen payment.
 */
@RunWith(RobolectricTestRunner::class)
class OverviewLinksTest {

    /**
     * component is a getter, reading generatedComponent() again on each use.
     */
    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    private val component get() = app.generatedComponent() as AppComponent

    /**
     * Polls done until true or millis of wall-clock time pass, without failing on timeout; the
     * assertion that follows reports it. Each round runs the main-looper tasks due now, without
     * moving its clock, then sleeps so background threads progress.
     */
    private fun idleUntil(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Runs a suspending call on Dispatchers.IO while the main looper is pumped, then returns its
     * result, or rethrows its exception through await.
     */
    private fun <T> io(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil(20_000) { call.isCompleted }
        return runBlocking { call.await() }
    }

    @Test
    fun theOverviewsLinksOpenTheTermsPageTheGiftCardPopupAndTheDisclaimer() {
        // Signs in with the backend's exchange code; the result is not asserted here, so a failed
        // sign-in surfaces only in the later waits and assertions.
        io { component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) }
        // Seeds the order the checkout reads: order 4711, a home delivery ready for checkout, with
        // a 40.00 summary total and a closing time before its slot.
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
        // The overview deeplink opens checkout on the overview step; setup() runs create, start
        // and resume before returning.
        val intent = DefaultIntentFactory(app).createCheckoutWithArgs(CheckoutArgs(isOrderOverviewDeeplink = true))
        val controller = Robolectric.buildActivity(CheckOutActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("OverviewFragment") as OverviewFragment
        // The same view model instance the fragment uses, taken from the fragment's store.
        val viewModel = ViewModelProvider(fragment)[OrderOverviewViewModel::class.java]
        idleUntil(20_000) { viewModel.viewStateFlow.value.contentState !is ContentState.Loading }

        // the footer's terms link: the stand-in's web flow of the terms page, opened in a custom tab
        TermsLinkHandler(viewModel).invoke()
        // Captures the first started intent; nextStartedActivity removes it from the shadow
        // application's queue, so the next read sees the one started after it.
        var opened: Intent? = null
        idleUntil(20_000) { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        // The link opens as a view intent, the form a custom tab is launched with.
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // An exact match on the whole address, so any added query or trailing slash fails it.
        assertEquals("https://www.grocer.example/algemene-voorwaarden", opened!!.data.toString())

        // the footer's home shopping certificate logo (CertificateLinkOpener): the certificate page in a custom tab
        CertificateLinkOpener(fragment).invoke()
        // Read at once without waiting, so the certificate opener must start its activity within
        // invoke; only the end of the path is checked, not the host.
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().endsWith("/certificaat/"))

        // the gift card's remove button while removing is not possible: the popup with the overview's own texts
        RefreshOrderHandler(viewModel).invoke()
        // The popup is shown through the overview fragment's child fragment manager under that
        // tag.
        idleUntil(20_000) { fragment.childFragmentManager.findFragmentByTag("RemoveGiftCardDisabledTag") != null }
        val popup = fragment.childFragmentManager.findFragmentByTag("RemoveGiftCardDisabledTag") as StyledDialogFragment
        // The dialog keeps its title and description in a serializable Arguments under the key
        // arguments.
        val arguments = popup.requireArguments().getSerializable("arguments") as StyledDialogFragment.Arguments
        // Compared with the app's string resources, so the check follows whatever those resources
        // hold in the test's locale.
        assertEquals(app.getString(com.eldevex.albertheijn.R.string.gift_card_edit_disabled_popup_title), arguments.title)
        assertEquals(app.getString(com.eldevex.albertheijn.R.string.gift_card_edit_disabled_popup_message), arguments.description)

        // the footer's disclaimer link: the payment disclaimer sheet of the chosen card, its text from the overview's CMS bundle
        ReloadOverviewHandler(viewModel).invoke()
        // The disclaimer sheet is added under AlertBottomSheetFragment in the fragment's child
        // fragment manager.
        idleUntil(20_000) { fragment.childFragmentManager.findFragmentByTag("AlertBottomSheetFragment") != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("AlertBottomSheetFragment") as DisclaimerFragment
        // The sheet receives the chosen payment method under selected_payment_method; here it is
        // the connected card the overview loaded.
        assertTrue(sheet.requireArguments().get("selected_payment_method") is PaymentOption.ConnectedCard)
        val disclaimer = ViewModelProvider(sheet)[PaymentDisclaimerViewModel::class.java]
        // Waits for the disclaimer text to load; the assertion after it turns a timeout into a
        // failure.
        idleUntil(20_000) { disclaimer.state.value is DisclaimerState.Content }
        assertTrue(disclaimer.state.value is DisclaimerState.Content)
        // Ends the activity's lifecycle and clears the seeded order list once every check has
        // passed.
        controller.pause().stop().destroy()
        component.orderListHolderProvider.get().setList(null)
    }

    companion object {
        /**
         * One backend for the class, set in startBackend and read for the sign-in code.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Data directory from the backend.data system property, else a path relative to the
            // working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // Publishes the running backend's base URL under BASE_URL_SETTING before the test
            // runs.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the backend and clears its URL property again.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
