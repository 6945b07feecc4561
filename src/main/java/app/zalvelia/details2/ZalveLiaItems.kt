/*
 * Builds the cost overview as lazy-list entries, plus a private composable that draws each receipt
 * line according to its kind. Which entries are added depends on the view data and on
 * isProductOverviewExpanded. That value is read while the list is built, so toggling it rebuilds
 * the list with or without the order's lines.
 */
package app.zalvelia.details2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.compose.screens3.ExpandableReceiptHeader
import app.compose.screens3.IconItemRow
import app.compose.screens3.LabeledItemRow
import app.compose.screens3.SectionRowLine
import app.compose.screens3.SubtitleItemRow
import app.compose.screens3.TitleItemRow
import app.order.viewdata2.InvoiceAvailability
import app.order.viewdata2.PaymentRow
import app.order.viewdata2.SettlementsSection
import app.order.viewdata2.ZalveLiaViewData
import app.ui.theme3.ThemeLocals
import receipt.Item2

/**
 * The cost overview's rows (OrderSummaryList's content), top to bottom: the delivery, the disclaimer, the invoice's
 * not-ready notice (delivered orders), the order's total (tapped: its lines), the settlements, the payments (to be
 * paid, already paid, in total, a refund with its timing), the invoice disclaimer, the complaint button (delivered
 * orders), the invoice button and the survey. Each row is the in-build item of that part.
 */
internal fun LazyListScope.zalveLiaItems(
    viewData: ZalveLiaViewData,
    itemIndices: MutableMap<String, Int>,
    onItemClick: (String) -> Unit,
    onToggleExpand: (sectionId: String, isExpanded: Boolean) -> Unit,
    isProductOverviewExpanded: MutableState<Boolean>,
    onSectionClick: (String, Boolean) -> Unit,
    onDismiss: () -> Unit,
    isComplaintSheetVisible: MutableState<Boolean>,
    onComplaintOrderClicked: (String) -> Unit,
    onDownloadInvoiceClicked: (String) -> Unit,
    onOblanorFormClicked: (String, String?) -> Unit,
) {
    // Each built item object is invoked with the lazy item scope as receiver, so it draws inside
    // this entry.
    item { SectionHeaderItem(viewData)(this) }
    // With no disclaimer header, no entry is added at all.
    viewData.disclaimerHeader?.let { item { SummaryTextItem(it)(this) } }
    // Both conditions must hold: the invoice is not available yet and the delivery has completed.
    if (viewData.invoice is InvoiceAvailability.NotAvailable && viewData.delivery.deliveryCompleted) {
        item { ExpandedTextItem(viewData)(this) }
    }
    val order = viewData.order
    item {
        TotalRow(
            modifier = Modifier.fillMaxWidth().clickable {
                isProductOverviewExpanded.value = !isProductOverviewExpanded.value
                onToggleExpand(order.ga4ComponentTitle, isProductOverviewExpanded.value)
            }.padding(ThemeLocals.spacings.current.regular),
            title = order.header.label,
            totalPaid = order.header.priceTotal,
        )
    }
    // Adds one entry per order line, read by index, and only while expanded. An order with no
    // lines adds nothing.
    if (isProductOverviewExpanded.value) {
        items(order.items.size, contentType = ItemIndexLookup(order.items)) { ReceiptItemRow(order.items[it], onSectionClick) }
    }
    // Settlements add a total row followed by their lines, while Empty adds no entries.
    when (val settlement = viewData.settlement) {
        is SettlementsSection.Settlements -> {
            item {
                TotalRow(
                    modifier = Modifier.padding(ThemeLocals.spacings.current.regular),
                    title = settlement.header.label,
                    totalPaid = settlement.header.priceTotal,
                )
            }
            items(settlement.items.size, contentType = TabIndexLookup(settlement.items)) {
                ReceiptItemRow(settlement.items[it], onSectionClick)
            }
        }
        SettlementsSection.Empty -> Unit
    }
    // The divider and the payment section after it are always added.
    item(content = DividerItemHolder)
    item { ScreenContent(viewData) }
    // The already-paid row is added only when present.
    viewData.alreadyPaidPayment?.let { item { ReceiptItemRow(it, onSectionClick) } }
    (viewData.totalPaidPayment as? PaymentRow.SingleLine)?.let {
        // Reached only when totalPaidPayment is a PaymentRow.SingleLine, so other kinds add no
        // total row.
        item { TotalRow(modifier = Modifier.padding(ThemeLocals.spacings.current.regular), title = it.title, totalPaid = it.price) }
    }
    (viewData.refundPayment as? PaymentRow.SingleLine)?.let {
        // The refund disclaimer is added only together with a single-line refund row, directly
        // after it.
        item { LabelValueRow(modifier = Modifier.padding(ThemeLocals.spacings.current.regular), viewData = it) }
        item { ResourceTextItem(viewData.refundDisclaimer)(this) }
    }
    viewData.disclaimerFooter?.let { item { SummaryTextItem(it)(this) } }
    // Like the not-ready notice, the complaint button depends on a completed delivery.
    if (viewData.delivery.deliveryCompleted) {
        item { ActionButtonItem(viewData, onComplaintOrderClicked)(this) }
    }
    item { SwitchItem(viewData, onDownloadInvoiceClicked)(this) }
    // The survey entry appears only when oblanor is set. Its callback forwards the form id and
    // order id unchanged.
    viewData.oblanor?.let { oblanor ->
        item { ConfirmItem({ formId, orderId -> onOblanorFormClicked(formId, orderId) }, oblanor, viewData)(this) }
    }
}

/** One receipt line, drawn by the row composable of its kind. */
@Composable
private fun ReceiptItemRow(item: Item2, onSectionClick: (String, Boolean) -> Unit) {
    // Horizontal padding passed to every kind except LabeledItem, which is drawn without it.
    val modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.regular)
    // SectionData headers take their expanded, optional and active-count values from the item, and
    // report clicks through onSectionClick.
    when (item) {
        is Item2.TitleItem -> TitleItemRow(modifier, item)
        is Item2.SubtitleItem -> SubtitleItemRow(modifier, item)
        is Item2.IconItem -> IconItemRow(modifier, item)
        is Item2.LabeledItem -> LabeledItemRow(item)
        // The divider uses the theme's divider color.
        Item2.DividerItem -> HorizontalDivider(modifier, color = ThemeLocals.colorTheme.current.divider)
        is Item2.SectionRow -> SectionRowLine(item, modifier)
        is Item2.SectionData -> ExpandableReceiptHeader(
            modifier = modifier,
            item = item,
            onExpanderClicked = onSectionClick,
            expanded = item.isExpanded,
            expandable = item.isOptional,
            preview = item.numberOfActive,
        )
    }
}
