/*
 * Composes DeliveryScreen inside AppThemeFromSettings with a ShowOverview state built from raw
 * strings, a PIN pay-at-delivery method, and no wallet or gift card. Every callback except
 * onSubmitListener is a no-op, so the counter shows that the pay-now button's click reaches
 * submission. The system clock is advanced before the click because the button ignores early
 * clicks. The disclaimer from SubmitViewData must also be on screen.
 */
package app.checkout

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.checkout.overview.getPaymentNote
import app.checkout.overview2.ActionComponentViewData
import app.checkout.overview2.ContentState
import app.checkout.overview2.CouponViewData
import app.checkout.overview2.DeliveryViewData
import app.checkout.overview2.OrderOverviewViewData
import app.checkout.overview2.ReceiptContent
import app.checkout.overview2.SubmitViewData
import app.checkout.payment.PaymentMethodType
import app.giftcard.NplViewState
import app.label.text.RawString
import app.order2.OrderType
import app.theme5.AppThemeFromSettings
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The checkout's order overview step (DeliveryScreen, as OverviewFragment shows it): its footer (TermsFooter over
 * CheckoutScreenContent) shows the pay button, whose click submits the order, above the payment disclaimer.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theFooterShowsThePayButtonThatSubmitsAboveTheDisclaimer() {
        val app = RuntimeEnvironment.getApplication()
        val overview = ContentState.ShowOverview(
            deliveryViewData = DeliveryViewData(RawString("zondag 20 december, 12:00 - 14:00"), RawString("Provincialeweg 11"), null,
                RawString("Bezorgen"), { R.drawable.ic_order_hd }),
            receiptDisplay = ReceiptContent.Default(arrayListOf()),
            paymentMethod = ActionComponentViewData.PayAtDelivery(PaymentMethodType.PIN, PaymentMethodType.PIN.getPaymentNote(OrderType.HOME_DELIVERY)),
            walletPayment = null,
            couponViewData = CouponViewData(),
            submitViewData = SubmitViewData(fullPriceText = RawString("€ 7,33"), paymentDisclaimerText = RawString("Betaal bij levering")),
            giftCardViewData = NplViewState.HideNpl(),
            showDorviRelAdditionWarning = false,
        )
        var submitted = 0
        compose.setContent {
            // ScreenSize.Medium goes to both the theme and the screen, so the two agree on the
            // layout size.
            AppThemeFromSettings(ScreenSize.Medium) {
                DeliveryScreen(
                    ScreenSize.Medium, OrderOverviewViewData(overview, false, RawString(""), null, false),
                    onPaymentMethodClicked = {}, onWalletClicked = {}, onTermsClicked = {}, onErrorCloseClicked = {},
                    onActionCodeSubmitted = {}, onAuthorizationAction = {}, onBackPressed = {}, onSnackbarDismissed = {},
                    onSubmitListener = { submitted++ }, onExpanderClicked = {}, onTooltipShown = {}, onAddGiftCardClicked = {},
                    onGiftCardInfoClicked = {}, onRemoveGiftCardClicked = {}, onDisabledRemoveGiftCardClicked = {},
                    onToggleActionInput = {}, onHomeShoppingTermsClicked = {}, onDisclaimerClicked = {}, onRetryClicked = {},
                )
            }
        }

        // the button takes no click in the first 300 ms of the clock (its double-click guard)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The button is found by its resource text, so the test follows that string rather than a
        // hard-coded label.
        compose.onNodeWithText(app.getString(R.string.app_checkout_input_method_paynow_button)).performClick()
        // Exactly one submit is expected for one click.
        assertEquals(1, submitted)
        compose.onNodeWithText("Betaal bij levering").assertExists()
    }
}
