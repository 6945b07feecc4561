/*
 * Adapts the overview step's callback names to the DeliveryScreen overload that takes screenSize
 * and data, and wraps it in a Box that gets the caller's modifier. Every parameter is passed on
 * unchanged. Only the names differ, so to trace a click a maintainer has to follow the renaming at
 * the call. The composable holds no state and adds no behaviour of its own beyond the Box.
 */
package app.checkout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.overview2.ActionComponentViewData
import app.checkout.overview2.OrderOverviewViewData
import app.checkout.payment.PaymentAction
import app.windowsize.ScreenSize
import payment.model.Challenge2
import receipt.CheckoutTooltip

/**
 * The order overview's screen under the names the overview step gives its callbacks: the change of payment method, the
 * terms, the finish of checkout, the action code and PIN submits, the step's completion and the home shopping terms
 * ([b2bCardsViewModel]); the screen itself is [DeliveryScreen], laid out in [modifier].
 */
@Composable
internal fun DeliveryScreen(
    windowSizeClass: ScreenSize,
    screenState: OrderOverviewViewData,
    onChangePaymentMethodClicked: (ActionComponentViewData) -> Unit,
    onWalletClicked: (Int) -> Unit,
    onClickedTermsAndConditions: () -> Unit,
    onFinishCheckoutClicked: () -> Unit,
    onSubmitActionCodeClicked: (String) -> Unit,
    onSubmitPinClicked: (Challenge2.DctChallenge) -> Unit,
    onBackPressed: () -> Unit,
    onSnackbarMessageDismissed: () -> Unit,
    onStepCompleted: () -> Unit,
    onExpandableClicked: (Boolean) -> Unit,
    onTooltipShown: (CheckoutTooltip.ItemKey?) -> Unit,
    onAddGiftCardClicked: () -> Unit,
    onGiftCardInfoClicked: () -> Unit,
    onRemoveGiftCardClicked: () -> Unit,
    onDisabledRemoveGiftCardClicked: () -> Unit,
    onToggleActionInput: () -> Unit,
    b2bCardsViewModel: () -> Unit,
    onDisclaimerClicked: () -> Unit,
    onRetryClicked: (PaymentAction) -> Unit,
    modifier: Modifier = Modifier,
) = Box(modifier) {
    // screenSize and data are not parameter names of this function, so Kotlin resolves the call to
    // the other DeliveryScreen overload instead of recursing. Some renamings change meaning:
    // finishing checkout is wired to the error close, the PIN submit to the authorization action,
    // step completion to the submit listener and b2bCardsViewModel to the home shopping terms
    // click. The modifier goes only to the Box, and no modifier is passed to the inner screen.
    DeliveryScreen(
        screenSize = windowSizeClass,
        data = screenState,
        onPaymentMethodClicked = onChangePaymentMethodClicked,
        onWalletClicked = onWalletClicked,
        onTermsClicked = onClickedTermsAndConditions,
        onErrorCloseClicked = onFinishCheckoutClicked,
        onActionCodeSubmitted = onSubmitActionCodeClicked,
        onAuthorizationAction = onSubmitPinClicked,
        onBackPressed = onBackPressed,
        onSnackbarDismissed = onSnackbarMessageDismissed,
        onSubmitListener = onStepCompleted,
        onExpanderClicked = onExpandableClicked,
        onTooltipShown = onTooltipShown,
        onAddGiftCardClicked = onAddGiftCardClicked,
        onGiftCardInfoClicked = onGiftCardInfoClicked,
        onRemoveGiftCardClicked = onRemoveGiftCardClicked,
        onDisabledRemoveGiftCardClicked = onDisabledRemoveGiftCardClicked,
        onToggleActionInput = onToggleActionInput,
        onHomeShoppingTermsClicked = b2bCardsViewModel,
        onDisclaimerClicked = onDisclaimerClicked,
        onRetryClicked = onRetryClicked,
    )
}
