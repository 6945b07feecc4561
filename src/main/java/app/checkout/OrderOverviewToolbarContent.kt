/*
 * Builds the rows of the order overview list from one ContentState.ShowOverview snapshot, in a
 * fixed top-to-bottom order. The class is itself a (LazyListScope) -> Unit, so an instance can be
 * given straight to a lazy list as its content. Each invoke only adds items, and every callback
 * and the selected index are fixed at construction and handed down to the row composables
 * unchanged. The receipt display variant picks the row layout, and each later section appears only
 * when its part of the state is present or flagged.
 */
package app.checkout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import giftcard.GiftCardViewData
import app.checkout.overview2.ContentState
import app.checkout.overview2.ReceiptContent

/**
 * The same colors state object goes to the expandable header and to every expandable row, so all
 * of them share one value.
 */
internal class OrderOverviewToolbarContent(

    private val overviewState: ContentState.ShowOverview,
    private val selectedIndex: Int,
    private val iconMap: Map<*, *>,
    private val onSelect: (Int) -> Unit,
    private val onItemClick: () -> Unit,
    private val onEdit: () -> Unit,
    private val onRemove: () -> Unit,
    private val onRetry: () -> Unit,
    private val colors: MutableState<Boolean>,
    private val onLink: (String) -> Unit,
    private val onAction: (String) -> Unit,
    private val onHelp: () -> Unit,
    private val onPrimary: () -> Unit,
    private val onSecondary: (String) -> Unit,
    private val modifier: Modifier,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            ZalbeBexFragment(overviewState)
        }

        // Binding displayState smart-casts it so receiptItems can be read. For example, Expandable
        // with 3 items adds 4 rows (the header plus 3), while Default with 3 items adds 3 rows.
        when (val displayState = overviewState.receiptDisplay) {
            is ReceiptContent.Default -> {
                scope.itemsIndexed(displayState.receiptItems) { index, orderItemViewData ->
                    ReceiptItem(
                        orderItemViewData = orderItemViewData,
                        index = index,
                        selectedIndex = selectedIndex,
                        iconMap = iconMap,
                        onSelect = onSelect,
                        onItemClick = onItemClick,
                        onEdit = onEdit,
                        onRemove = onRemove,
                    )
                }
            }
            is ReceiptContent.Expandable -> {
                scope.item {
                    ExpandableReceiptHeader(
                        overviewState = overviewState,
                        iconMap = iconMap,
                        onSelect = onSelect,
                        onRetry = onRetry,
                        colors = colors,
                    )
                }

                scope.itemsIndexed(displayState.receiptItems) { index, orderItemViewData ->
                    ExpandableReceiptItem(
                        orderItemViewData = orderItemViewData,
                        index = index,
                        selectedIndex = selectedIndex,
                        iconMap = iconMap,
                        onSelect = onSelect,
                        onItemClick = onItemClick,
                        onEdit = onEdit,
                        onRemove = onRemove,
                        colors = colors,
                    )
                }
            }
        }

        // Recipient and delivery methods share one section, so it is added when either is non-null
        // and skipped only when both are null.
        if (overviewState.recipient != null || overviewState.deliveryMethods != null) {
            scope.item {
                RecipientDeliverySection(
                    overviewState = overviewState,
                    onLink = onLink,
                    onAction = onAction,
                )
            }
        }

        (overviewState.giftCardViewData as? GiftCardViewData.ShowNpl)?.let { nplViewData ->
            scope.item {
                // The safe cast adds no row for null or for any GiftCardViewData variant other
                // than ShowNpl.
                NplSection(
                    npl = nplViewData,
                    onHelp = onHelp,
                )
            }
        }

        if (overviewState.couponViewData.isVisible) {
            scope.item {
                CouponSection(
                    state = overviewState,
                    onPrimary = onPrimary,
                    onSecondary = onSecondary,
                )
            }
        }

        // This check comes last, so the warning always follows the coupon section, and it is the
        // only row that gets the caller's modifier.
        if (overviewState.showDorviRelAdditionWarning) {
            scope.item {
                DorviRelWarning(modifier = modifier)
            }
        }
    }
}
