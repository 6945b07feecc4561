package app.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.overview2.ActionComponentViewData as PaymentOption
import app.checkout.overview2.ContentState
import app.compose.screens3.SectionRowLine
import app.label.text.ResourceString
import app.label.text.UiText
import app.ui.components.CollapsibleToolbarState
import app.ui.theme3.LocalSpacing
import receipt.CheckoutTooltip
import receipt.Item2

/**
 * The order overview's receipt list under the checkout toolbar (stood nowhere; written from DeliveryScreen, its caller;
 * the decompiled CheckoutSectionsKt.CheckoutContent is another version of the state): the delivery row, the receipt's
 * rows and the chosen payment method, which opens the payment choice. The wallet (stamp booklets), coupon and gift card
 * sections, whose callbacks the caller passes, come with those paths (the view model shows none of them yet).
 */
@Composable
internal fun DeliveryDetails(
    modifier: Modifier,
    title: ResourceString,
    promotions: UiText,
    icon: Int,
    state: ContentState.ShowOverview,
    scrollState: LazyListState,
    expanderState: CollapsibleToolbarState,
    onBack: () -> Unit,
    onPaymentMethodClicked: (PaymentOption) -> Unit,
    onWalletClicked: (Int) -> Unit,
    onToggleActionInput: () -> Unit,
    onActionCodeSubmitted: (String) -> Unit,
    onAddGiftCardClicked: () -> Unit,
    onExpanderClicked: (Boolean) -> Unit,
    onGiftCardInfoClicked: () -> Unit,
    onRemoveGiftCardClicked: () -> Unit,
    onDisabledRemoveGiftCardClicked: () -> Unit,
    onTooltipShown: (CheckoutTooltip.ItemKey?) -> Unit,
) {
    // The checkout's collapsing toolbar (CheckoutLazyColumnToolbar) is out with its constraint sets (the merged
    // ConstraintSetFunction): the toolbar's icon, subtitle and title stand above the list here.
    Column(modifier = modifier) {
        ToolbarContent(
            collapsePercentProvider = { expanderState.collapsePercent.value },
            onCollapse = onBack,
            iconRes = icon,
            subtitle = promotions,
            title = title,
        )
        LazyColumn(state = scrollState, modifier = Modifier.weight(1f)) {
            item { DeliveryContent(Modifier.fillMaxWidth(), state.deliveryViewData) }
            items(state.receiptDisplay.receiptItems) { row ->
                when (row) {
                    is Item2.SectionRow -> SectionRowLine(row, Modifier.padding(horizontal = LocalSpacing.current.m))
                    is Item2.DividerItem -> HorizontalDivider()
                    else -> Unit
                }
            }
            state.paymentMethod?.let { paymentMethod ->
                item {
                    showPaymentMethod(
                        modifier = Modifier.clickable { onPaymentMethodClicked(paymentMethod) },
                        paymentMethodViewData = paymentMethod,
                        fillWidth = true,
                    )
                }
            }
        }
    }
}
