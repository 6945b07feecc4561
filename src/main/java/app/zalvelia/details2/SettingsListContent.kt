/*
 * Fills a LazyListScope with the order-details rows in a fixed top-to-bottom order. Several rows
 * appear only when the view data holds a matching value. The itemIndex map, the two list states
 * and most callbacks are not read here; they are passed on to the row contents, so the toggle,
 * order-row, select and filter-row pieces share the same instances.
 */
package app.zalvelia.details2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.model.basket.ProductCardViewData
import app.order.viewdata2.CardAvailability
import app.order.viewdata2.ZalveLiaViewData
import app.order.viewdata2.PaymentRow
import app.order.viewdata2.SettlementsSection
import receipt.CheckoutTooltip

internal class SettingsListContent(
    private val settings: ZalveLiaViewData,
    private val itemIndex: LinkedHashMap<CheckoutTooltip.Link.Id, Int>,
    private val onEntryClick: (CheckoutTooltip.Link.Id) -> Unit,
    private val onSectionAction: (CheckoutTooltip.ItemKey, ItemRelativePosition) -> Unit,
    private val listState: MutableState<TabState>,
    private val onLinkAction: (ProductCardViewData, Int) -> Unit,
    private val onRefresh: () -> Unit,
    private val secondaryListState: MutableState<ContinueAction?>,
    private val onToggle: (String) -> Unit,
    private val onSwitchChange: (String) -> Unit,
    private val onConfirm: (String, String) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Copies the property into a local, so every item lambda below captures that one
        // reference.
        val settings = settings

        // The row object is built inside the item lambda and receives the LazyItemScope as this,
        // so it is recreated whenever that item recomposes.
        scope.item { SectionHeaderItem(settings = settings)(this) }
        settings.disclaimerHeader?.let {
            scope.item { SummaryTextItem(resourceText = it)(this) }
        }
        // Example: with delivery completed and an unavailable card invoice, the highlighted
        // message is added; if either condition fails, the row is omitted.
        if (settings.invoice is CardAvailability.NotAvailable && settings.delivery.deliveryCompleted) {
            scope.item { ExpandedTextItem(settings = settings)(this) }
        }
        scope.item(
            content = ToggleItemContent(
                settings = settings,
                itemIndex = itemIndex,
                onEntryClick = onEntryClick,
                onSectionAction = onSectionAction,
                listState = listState
            )
        )
        val subtitlesList = settings.order
        // Last index of the order items: 3 items give 2, while an empty list gives -1 and items(0)
        // adds no rows.
        val subtitlesSizeComponent = subtitlesList.items.size - 1
        // With key = null, Compose keys these rows by position, so inserting an order item shifts
        // the identity of every later row.
        scope.items(subtitlesList.items.size, key = null, contentType = ItemIndexLookup(subtitlesList.items),
            itemContent = ChipRowContent(subtitlesList = subtitlesList.items,
                subtitlesSizeComponent = subtitlesSizeComponent,
                itemIndex = itemIndex,
                onEntryClick = onEntryClick,
                onLinkAction = onLinkAction,
                onRefresh = onRefresh,
                listState = listState)
        )

        // The select header and filter rows appear only for SettlementsSection.Settlements; every
        // other value adds nothing here.
        when (val settlement = settings.settlement) {
            is SettlementsSection.Settlements -> {
                scope.item(
                    content = SelectItemContent(
                        settings = settings,
                        itemIndex = itemIndex,
                        onEntryClick = onEntryClick,
                        onSectionAction = onSectionAction,
                        secondaryListState = secondaryListState
                    )
                )

                val tabItemsList = settlement.items
                val adSenseTabItemsSizeComponent = tabItemsList.size - 1
                scope.items(tabItemsList.size, key = null, contentType = TabIndexLookup(tabItemsList),
                    itemContent = FilterRowContent(
                        tabItemsList = tabItemsList,
                        adSenseTabItemsSizeComponent = adSenseTabItemsSizeComponent,
                        itemIndex = itemIndex,
                        onEntryClick = onEntryClick,
                        onLinkAction = onLinkAction,
                        onRefresh = onRefresh,
                        secondaryListState = secondaryListState
                    )
                )
            }

            else -> {}
        }

        scope.item(content = DividerItemHolder)

        scope.item { ScreenContent(state = settings) }

        if (settings.refundPayment is PaymentRow.SingleLineRow) {
            scope.item { ThemeSwitchContent(state = settings) }
        }

        settings.oblanor?.let {
            scope.item { ResourceTextItem(resourceText = it)(this) }
        }

        // Uses the same deliveryCompleted condition as the highlighted message, and sends its
        // click to onToggle.
        if (settings.delivery.deliveryCompleted) {
            scope.item {
                ActionButtonItem(
                    settings = settings,
                    onSelect = onToggle
                )(this)
            }
        }

        // Added unconditionally; its button is disabled unless the invoice is Available.
        scope.item {
            SwitchItem(
                settings = settings,
                onValueChange = onSwitchChange
            )(this)
        }

        // Comes last in the list and exists only when toBePaidPayment is non-null, which supplies
        // the form id.
        settings.toBePaidPayment?.let {
            scope.item {
                ConfirmItem(
                    onConfirm = onConfirm,
                    item = it,
                    settings = settings
                )(this)
            }
        }
    }
}
