/*
 * Picks the checkout screen to draw from the content state of an order overview, and lays out the
 * delivery overview with its scaffold, footer and details. DeliveryScreen receives every user
 * callback and passes on only those that the selected branch needs. DeliveryContent puts one lazy
 * list state and the collapse state derived from it into DeliveryDetails. The private values at
 * the end build a complete ContentState.ShowOverview from fixed strings and resources: delivery
 * details, a receipt, a PIN payment option, submit data and gift card data.
 */
package app.checkout

import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import app.checkout.overview.getPaymentNote
import app.checkout.overview2.CouponViewData
import app.checkout.overview2.DeliveryViewData
import app.checkout.overview2.OrderOverviewViewData
import app.checkout.overview2.ActionComponentViewData as PaymentOption
import app.checkout.overview2.ReceiptContent
import app.checkout.overview2.SubmitViewData
import app.checkout.overview2.ContentState
import app.checkout.payment.PaymentAction
import app.checkout.payment.PaymentMethodType
import app.giftcard.NplViewState
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.ViewContentDescription
import app.order2.OrderType
import app.ui.components.LoadingIndicator
import app.ui.components.rememberCollapseState
import app.ui.components.AppScaffold
import app.ui.theme3.ThemeLocals.icons as LocalAppIcons
import app.ui.theme3.LocalDimens
import androidx.compose.ui.res.dimensionResource
import app.settings.SnackbarHost
import payment.model.Challenge2
import receipt.CheckoutTooltip
import receipt.Item2
import receipt.Item2.SectionData
import receipt.Item2.SectionData.SectionEntry
import receipt.Item2.SectionRow
import receipt.Item2.SectionRow.RowStyle
import receipt.ReceiptTotalViewData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState

/**
 * Reads data.contentState once per composition and shows exactly one screen for it, so a change of
 * state swaps the whole screen rather than layering screens. Callbacks that the current branch
 * doesn't use are simply not forwarded.
 */
@Composable
internal fun DeliveryScreen(
    screenSize: ScreenSize,
    data: OrderOverviewViewData,
    onPaymentMethodClicked: (PaymentOption) -> Unit,
    onWalletClicked: (Int) -> Unit,
    onTermsClicked: () -> Unit,
    onErrorCloseClicked: () -> Unit,
    onActionCodeSubmitted: (String) -> Unit,
    onAuthorizationAction: (Challenge2.DctChallenge) -> Unit,
    onBackPressed: () -> Unit,
    onSnackbarDismissed: () -> Unit,
    onSubmitListener: () -> Unit,
    onExpanderClicked: (Boolean) -> Unit,
    onTooltipShown: (CheckoutTooltip.ItemKey?) -> Unit,
    onAddGiftCardClicked: () -> Unit,
    onGiftCardInfoClicked: () -> Unit,
    onRemoveGiftCardClicked: () -> Unit,
    onDisabledRemoveGiftCardClicked: () -> Unit,
    onToggleActionInput: () -> Unit,
    onHomeShoppingTermsClicked: () -> Unit,
    onDisclaimerClicked: () -> Unit,
    onRetryClicked: (PaymentAction) -> Unit,
) {

    when (val contentState = data.contentState) {
        is ContentState.Loading -> {
            // While loading, the indicator fills the whole screen, and no scaffold, back handling
            // or footer is drawn.
            LoadingIndicator(Modifier.fillMaxSize())
        }
        is ContentState.Error -> {
            // A general error gets both a close action and a retry action, while a DctError below
            // gets only retry.
            ContentScreen(
                screenSize = screenSize,
                contentState = contentState,
                onErrorCloseClicked = onErrorCloseClicked,
                onRetryClicked = onRetryClicked,
            )
        }

        is ContentState.DctError -> {
            RetryScreen(
                state = contentState,
                onRetryClicked = onRetryClicked,
            )
        }

        is ContentState.ShowAuthorization -> {
            // The lambda is remembered with onAuthorizationAction and data as keys, so a new one
            // is built when either changes. When called, it reads data.contentState again and
            // fires only if that state is still ShowAuthorization, passing its paymentStatus. If
            // the state has meanwhile become ShowOverview, for example, the call does nothing.
            val stateAction: () -> Unit = remember(onAuthorizationAction, data) {
                {
                    val state = data.contentState
                    if (state is ContentState.ShowAuthorization) {
                        onAuthorizationAction(state.paymentStatus)
                    }
                }
            }
            // AuthorizationScreen gets a callback with no arguments, so it never handles the
            // payment status itself.
            AuthorizationScreen(
                screenSize = screenSize,
                onAuthorizationAction = stateAction,
                onBackPressed = onBackPressed,
            )
        }

        is ContentState.ShowOverview -> {
            // Passes the whole data object for the subtitle, back ability and snackbar, and passes
            // the narrowed ShowOverview state separately for the overview content.
            DeliveryContent(
                data = data,
                onSnackbarDismissed = onSnackbarDismissed,
                state = contentState,
                onSubmit = onSubmitListener,
                onTerms = onTermsClicked,
                onBack = onBackPressed,
                onPaymentMethodClicked = onPaymentMethodClicked,
                onWalletClicked = onWalletClicked,
                onActionCodeSubmitted = onActionCodeSubmitted,
                onAddGiftCardClicked = onAddGiftCardClicked,
                onExpanderClicked = onExpanderClicked,
                onGiftCardInfoClicked = onGiftCardInfoClicked,
                onRemoveGiftCardClicked = onRemoveGiftCardClicked,
                onDisabledRemoveGiftCardClicked = onDisabledRemoveGiftCardClicked,
                onTooltipShown = onTooltipShown,
                onToggleActionInput = onToggleActionInput,
                onHomeShoppingTermsClicked = onHomeShoppingTermsClicked,
                onDisclaimerClicked = onDisclaimerClicked,
            )
        }
    }
}

/**
 * Wraps the delivery details in AppScaffold. The bottom bar holds the terms and submit footer
 * built from state.submitViewData, and the snackbar host shows data.snackbar.
 */
@Composable
private fun DeliveryContent(
    data: OrderOverviewViewData,
    onSnackbarDismissed: () -> Unit,
    state: ContentState.ShowOverview,
    onSubmit: () -> Unit,
    onTerms: () -> Unit,
    onBack: () -> Unit,
    onPaymentMethodClicked: (PaymentOption) -> Unit,
    onWalletClicked: (Int) -> Unit,
    onActionCodeSubmitted: (String) -> Unit,
    onAddGiftCardClicked: () -> Unit,
    onExpanderClicked: (Boolean) -> Unit,
    onGiftCardInfoClicked: () -> Unit,
    onRemoveGiftCardClicked: () -> Unit,
    onDisabledRemoveGiftCardClicked: () -> Unit,
    onTooltipShown: (CheckoutTooltip.ItemKey?) -> Unit,
    onToggleActionInput: () -> Unit,
    onHomeShoppingTermsClicked: () -> Unit,
    onDisclaimerClicked: () -> Unit,
) {

    AppScaffold(
        bottomBar = {
            TermsFooter(
                data = state.submitViewData,
                onTermsClicked = onTerms,
                onDisclaimerClicked = onDisclaimerClicked,
                onSubmitListener = onSubmit,
                onHomeShoppingTermsClicked = onHomeShoppingTermsClicked,
            )
        },
        snackbarHost = { SnackbarHost(snackbar = data.snackbar, onSnackBarDismissed = onSnackbarDismissed) },
    ) { paddingValues ->
        val scrollState = rememberLazyListState()
        // The collapse state is derived from the toolbar height in LocalDimens and from the same
        // scrollState passed to DeliveryDetails. If DeliveryDetails got a different list state,
        // the collapsing would no longer follow its scrolling.
        val expanderState = rememberCollapseState(
            LocalDimens.current.toolbarHeight,
            scrollState,
        )

        Column(modifier = Modifier.fillMaxWidth()) {

            // Only the bottom scaffold padding is applied, which keeps the content clear of the
            // footer. widthIn caps the width at a dimension resource, and fillMaxWidth then fills
            // up to that cap, so the content is full width on narrow screens and limited on wide
            // ones.
            DeliveryDetails(
                modifier = Modifier
                    .padding(bottom = paddingValues.calculateBottomPadding())
                    .widthIn(max = dimensionResource(R.dimen.channel_business_card_size))
                    .fillMaxWidth(),
                title = ResourceString(R.string.checkout_title),
                promotions = data.subtitle,
                icon = if (data.isAbleToGoBack) {
                    // The back arrow is used when data.isAbleToGoBack is true and the close icon
                    // otherwise. Either icon triggers the same onBack callback.
                    R.drawable.ic_arrow_back_white
                } else {
                    R.drawable.ic_close_white
                },
                state = state,
                scrollState = scrollState,
                expanderState = expanderState,
                onBack = onBack,
                onPaymentMethodClicked = onPaymentMethodClicked,
                onWalletClicked = onWalletClicked,
                onToggleActionInput = onToggleActionInput,
                onActionCodeSubmitted = onActionCodeSubmitted,
                onAddGiftCardClicked = onAddGiftCardClicked,
                onExpanderClicked = onExpanderClicked,
                onGiftCardInfoClicked = onGiftCardInfoClicked,
                onRemoveGiftCardClicked = onRemoveGiftCardClicked,
                onDisabledRemoveGiftCardClicked = onDisabledRemoveGiftCardClicked,
                onTooltipShown = onTooltipShown,
            )
        }
    }
}

private val deliveryDate = RawString("Delivery date")
private val deliveryAddress = RawString("Delivery Address\nOn earth")
private val deliveryMessage = RawString("Note to deliverer")
private val deliveryLabel = RawString("Delivery")

/**
 * The icon is given as a lambda that returns a drawable resource id, not as the id itself.
 */
private val deliveryViewData = DeliveryViewData(
    deliveryDate = deliveryDate,
    deliveryAddress = deliveryAddress,
    deliveryMessage = deliveryMessage,
    iconDescription = deliveryLabel,
    icon = { R.drawable.ic_order_hd },
)

private val deliveryCostTitle = ResourceString(R.string.checkout_delivery)

private val bonusPrice = RawString("5.00")
private val bonusPriceDescription = RawString("5 euro")
/**
 * Pairs a visible label with a separate spoken content description, here "5.00" shown and "5 euro"
 * read aloud.
 */
private val bonusDescription = ViewContentDescription(
    label = bonusPrice,
    contentDescription = bonusPriceDescription,
)

private val priceValue = RawString("10.00")
private val priceDescription = RawString("10 euro")
private val priceDescriptionView = ViewContentDescription(
    label = priceValue,
    contentDescription = priceDescription,
)

/**
 * The total's label comes from a string resource, while its bonus and price amounts are raw
 * strings.
 */
private val receiptTotal = ReceiptTotalViewData(
    label = deliveryCostTitle,
    bonusTotal = bonusDescription,
    priceTotal = priceDescriptionView,
)

private val bezorgkosten = RawString("Bezorgkosten")

private val contentDescription1 = RawString("Content description")
private val rowDefault = RowStyle.DEFAULT

/**
 * Each receipt row holds its amount as a plain string. No value is computed from another, so the
 * 10.00 delivery row, -5.00 bonus and -2.00 gift card stay as given even when the total or other
 * rows change.
 */
private val deliveryRow = SectionRow(
    header = bezorgkosten,
    label = "10.00",
    uiText = contentDescription1,
    rowStyle = rowDefault,
)

private val bonusLabel = RawString("Bonus")
private val contentDescription2 = RawString("Content description")

/**
 * Same row shape as the delivery row, drawn with the ACCENT_BONUS style instead of DEFAULT.
 */
private val bonusRow = SectionRow(
    header = bonusLabel,
    label = "-5.00",
    uiText = contentDescription2,
    rowStyle = RowStyle.ACCENT_BONUS,
)

private val giftCardLabel = RawString("Giftcard")
private val contentDescription3 = RawString("Content description")

/**
 * Drawn with the ACCENT_AH style, which differs from the bonus row only in that style and its
 * texts.
 */
private val giftCardRow = SectionRow(
    header = giftCardLabel,
    label = "-2.00",
    uiText = contentDescription3,
    rowStyle = RowStyle.ACCENT_AH,
)

private val earlierPaid = RawString("Eerder betaald")

private val couponBook = RawString("Koopzegelboekje (1)")
/**
 * Section entries have no value and carry their amount in detail, with highlighted set to true on
 * every entry here.
 */
private val couponEntry = SectionEntry(
    title = couponBook,
    value = null,
    detail = "52.00",
    highlighted = true,
)

private val payment23 = RawString("Betaling 23-03")
private val entry23 = SectionEntry(
    title = payment23,
    value = null,
    detail = "5.00",
    highlighted = true,
)

private val payment22 = RawString("Betaling 22-03")
private val entry22 = SectionEntry(
    title = payment22,
    value = null,
    detail = "15.00",
    highlighted = true,
)

private val payment21 = RawString("Betaling 21-03")
private val entry21 = SectionEntry(
    title = payment21,
    value = null,
    detail = "25.00",
    highlighted = true,
)

private val payment20 = RawString("Betaling 20-03")

/**
 * The fifth entry is built inline, while the other four use named values. The order of this list
 * is the order passed to the section.
 */
private val entries = listOf(
    couponEntry,
    entry23,
    entry22,
    entry21,
    SectionEntry(
        title = payment20,
        value = null,
        detail = "28.15",
        highlighted = true,
    ),
)

/**
 * A PAYMENT-kind section with no total or subtitle that is optional and starts expanded.
 * numberOfActive is set to 3 while the entry list holds 5 entries, and neither value is derived
 * from the other.
 */
private val earlierPaidSection = SectionData(
    title = earlierPaid,
    total = null,
    entries = entries,
    subtitle = null,
    kind = SectionData.Kind.PAYMENT,
    isOptional = true,
    isExpanded = true,
    numberOfActive = 3,
)

/**
 * Receipt order is delivery, bonus and gift card rows, then a divider, then the payment section.
 * The type argument lets the rows, the divider object and the section sit in one list.
 */
private val receiptItems = listOf<Item2>(
    deliveryRow,
    bonusRow,
    giftCardRow,
    Item2.DividerItem,
    earlierPaidSection,
)

/**
 * Uses the Expandable form of receipt content, set to start expanded, with receiptTotal as its
 * summary.
 */
private val receiptContent = ReceiptContent.Expandable(
    receiptItems = receiptItems,
    totalViewData = receiptTotal,
    isInitiallyExpanded = true,
)

private val pinType = PaymentMethodType.PIN
/**
 * The note is computed once, when the file's top-level values are initialised, by calling
 * getPaymentNote on PIN for HOME_DELIVERY orders.
 */
private val pinNote = pinType.getPaymentNote(OrderType.HOME_DELIVERY)
private val pinOption = PaymentOption.PayAtDelivery(
    type = pinType,
    title = pinNote,
)

private val submitPrice = RawString("10.00")
private val submitPriceDescription = ResourceString(R.string.accessibility_include_content_euro)

/**
 * The price text is raw, but its accessibility description comes from a string resource.
 */
private val submitViewData = SubmitViewData(
    fullPriceText = submitPrice,
    fullPriceContentDescription = submitPriceDescription,
)

private val noGiftCard = RawString("No gift card applied")
/**
 * Gift card state uses the ShowNpl variant with only a title.
 */
private val giftCardViewData = NplViewState.ShowNpl(
    title = noGiftCard,
)

/**
 * Built with all default constructor values.
 */
private val couponViewData = CouponViewData()

/**
 * Combines every value above into one overview state, with walletPayment left null and
 * showDorviRelAdditionWarning set to false. It has the same type that DeliveryScreen routes to
 * DeliveryContent.
 */
private val overviewState = ContentState.ShowOverview(
    deliveryViewData = deliveryViewData,
    receiptDisplay = receiptContent,
    paymentMethod = pinOption,
    walletPayment = null,
    couponViewData = couponViewData,
    submitViewData = submitViewData,
    giftCardViewData = giftCardViewData,
    showDorviRelAdditionWarning = false,
)
