/*
 * Builds the Compose parts of an order cost summary, each driven by one ZalveLiaViewData: a card
 * with the order total and optional delivery and settlement rows, a plain totals block, a lazy
 * list that hands the data and its callbacks to zalveLiaItems, and a headed to-be-paid section.
 * The card and totals block draw nothing when order is null. The to-be-paid section draws nothing
 * unless toBePaidPayment is a SingleLine. Sample order, Oblanor and settlement view data are built
 * at file level as fixed values, and most spacing, colors and typography come from AppTheme
 * tokens.
 */
package app.zalvelia.details2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import com.eldevex.albertheijn.R
import app.design.utils.resources
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.ViewContentDescription
import app.order.viewdata2.ZalveLiaViewData
import app.order.viewdata2.OblanorViewData
import app.order.viewdata2.OrderViewData
import app.order.viewdata2.PaymentHeaderViewData
import app.order.viewdata2.PaymentRow
import app.order.viewdata2.SettlementsSection
import app.theme5.AppTheme
import receipt.Item2
import receipt.ReceiptTotalViewData

/**
 * Shared by every sample SectionRow below as its uiText, so all those rows carry the same
 * accessibility text.
 */
private val previewContentDescription = RawString("Content description")

/**
 * Sample order: a header with an empty first description and a 75.67 amount, then rows in display
 * order, with DividerItem entries splitting the groceries group, the other-costs group and the
 * final order line. The bold totals line up: 65.5 groceries minus the -5.00 bonus gives 60.5, and
 * 60.5 plus the 15.17 other total gives the 75.67 order line, which matches the header amount.
 */
private val previewOrderViewData = OrderViewData(
    ReceiptTotalViewData(
        ResourceString(2131952370, null),
        ViewContentDescription(RawString(""), RawString("")),
        ViewContentDescription(RawString("75.67"), RawString("75 euro and 67 cents")),
    ),
    listOf(
        Item2.SectionRow(
            RawString("Boodschappen"),
            RawString("15"),
            "65.5",
            previewContentDescription,
            rowStyle = Item2.SectionRow.RowStyle.DEFAULT,
        ),
        Item2.SectionRow(
            RawString("Bonusvoordeel"),
            label = "-5.00",
            uiText = previewContentDescription,
            rowStyle = Item2.SectionRow.RowStyle.ACCENT_BONUS,
        ),
        Item2.SectionRow(
            RawString("Totaal boodschappen"),
            label = "60.5",
            uiText = previewContentDescription,
            rowStyle = Item2.SectionRow.RowStyle.DEFAULT,
            weight = Item2.SectionRow.Weight.BOLD,
        ),
        Item2.DividerItem,
        Item2.SectionRow(
            RawString("Servicekosten"),
            label = "2.50",
            uiText = previewContentDescription,
            rowStyle = Item2.SectionRow.RowStyle.DEFAULT,
        ),
        Item2.SectionRow(
            RawString("Voorschot verse artikelen"),
            label = "0.12",
            uiText = previewContentDescription,
            rowStyle = Item2.SectionRow.RowStyle.ACCENT_AH,
        ),
        Item2.SubtitleItem(
            RawString("De prijs van verse artikelen kan iets afwijken van de prijs die je uiteindelijk betaalt. Dat komt omdat het gewicht van verse artikelen verschilt. Als we jouw boodschappen afleveren, weten we de exacte prijs (en daarmee statiegeld en koopzegels).")
        ),
        Item2.SectionRow(
            RawString("Koopzegels"),
            RawString("60"),
            "6.05",
            previewContentDescription,
            rowStyle = Item2.SectionRow.RowStyle.DEFAULT,
        ),
        Item2.SectionData(
            ResourceString(2131952359, null),
            ViewContentDescription(RawString("15.17"), RawString("15 euro and 17 cents")),
            listOf(
                Item2.SectionData.SectionEntry(RawString("Statiegeld flessen"), null, "1.15", false),
                Item2.SectionData.SectionEntry(RawString("Statiegeld Demo Klapkrat"), RawString("2"), "10", false),
                Item2.SectionData.SectionEntry(RawString("Statiegeld Plastic tas(jes)"), null, "0.35", false),
            ),
            ResourceString(2131952358, null),
            Item2.SectionData.Kind.DEPOSIT,
            false,
            true,
            3,
        ),
        Item2.SectionRow(
            RawString("Totaal overig"),
            label = "15.17",
            uiText = previewContentDescription,
            rowStyle = Item2.SectionRow.RowStyle.DEFAULT,
            weight = Item2.SectionRow.Weight.BOLD,
        ),
        Item2.DividerItem,
        Item2.SectionRow(
            RawString("Jouw bestelling"),
            label = "75.67",
            uiText = previewContentDescription,
            rowStyle = Item2.SectionRow.RowStyle.DEFAULT,
            weight = Item2.SectionRow.Weight.EXTRA_BOLD,
        ),
    ),
)

/**
 * Oblanor view data that holds only a form identifier string.
 */
private val previewOblanorViewData = OblanorViewData("oblanor-form-id")

/**
 * Sample settlements section: a header with a 5.67 amount and an empty list of settlement entries.
 */
private val previewSettlementsSection = SettlementsSection.Settlements(
    ReceiptTotalViewData(
        ResourceString(2131952385, null),
        ViewContentDescription(RawString(""), RawString("")),
        ViewContentDescription(RawString("5.67"), RawString("5 euro and 67 cents")),
    ),
    emptyList(),
)

/**
 * Draws a card with the order total. A delivery row comes before it and a settlement block after
 * it, each only when that field is a PaymentRow.SingleLine; other PaymentRow kinds leave no gap.
 * Nothing is emitted when order is null, so callers need no null check of their own.
 */
@Composable
internal fun OrderSummaryCard(viewData: ZalveLiaViewData) {
    if (viewData.order != null) {
        // The card elevation reuses the medium spacing token as its dp value, so changing that
        // token also changes the shadow depth.
        Card(
            modifier = Modifier
                .padding(
                    horizontal = AppTheme.spacing.large,
                    vertical = AppTheme.spacing.medium,
                ),
            shape = AppTheme.shapes.medium,
            elevation = CardDefaults.cardElevation(defaultElevation = AppTheme.spacing.medium),
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.spacing.large,
                        vertical = AppTheme.spacing.medium,
                    ),
            ) {
                // Medium and large spacers give the delivery line its own band above the total.
                // The explicit cast below depends on this is-check.
                if (viewData.delivery is PaymentRow.SingleLine) {
                    app.ui.components.SpacerComposables.heightSpacer(AppTheme.spacing.medium)
                    val d = viewData.delivery as PaymentRow.SingleLine
                    LabelValueRow(viewData = d)
                    app.ui.components.SpacerComposables.heightSpacer(AppTheme.spacing.large)
                }
                // The local is read after the null check at the top, so order.header is reached on
                // the non-null order.
                val order = viewData.order
                TotalRow(title = order.header.label, totalPaid = order.header.priceTotal)
                val settlement = viewData.settlement
                // Copying settlement into a local lets Kotlin smart-cast it, so LabelValueRow gets
                // a SingleLine without a cast. The divider, the info row and the refund disclaimer
                // appear only together with this settlement line.
                if (settlement is PaymentRow.SingleLine) {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = AppTheme.spacing.medium),
                        color = AppTheme.colors.divider,
                    )
                    app.ui.components.SpacerComposables.heightSpacer(AppTheme.spacing.medium)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The icon has a null content description, so screen readers skip it and
                        // announce only the settlement text next to it.
                        Icon(
                            painter = painterResource(R.drawable.ic_info_16),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                        app.ui.components.SpacerComposables.widthSpacer(AppTheme.spacing.large)
                        LabelValueRow(viewData = settlement)
                    }
                    app.ui.components.SpacerComposables.heightSpacer(AppTheme.spacing.large)
                    // The disclaimer is turned into plain text with resources() at composition
                    // time, and it is shown only in the settlement branch.
                    Text(
                        text = viewData.refundDisclaimer.resolve(resources()),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodySmall,
                    )
                    app.ui.components.SpacerComposables.heightSpacer(AppTheme.spacing.medium)
                }
            }
        }
    }
}

/**
 * Shows the order header total. When priceTotal is not null, a second labelled row shows that same
 * amount value again. Like the card, it emits nothing when order is null.
 */
@Composable
internal fun OrderTotalsCard(viewData: ZalveLiaViewData) {
    if (viewData.order != null) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = AppTheme.spacing.small,
                    vertical = AppTheme.spacing.medium,
                ),
        ) {
            val order = viewData.order
            TotalRow(title = order.header.label, totalPaid = order.header.priceTotal)
            app.ui.components.SpacerComposables.heightSpacer(AppTheme.spacing.large)
            val totalAmount = order.header.priceTotal
            // TotalRow above takes priceTotal even when it may be null, but the extra SingleLine
            // row is built only from a non-null amount.
            if (totalAmount != null) {
                LabelValueRow(viewData = PaymentRow.SingleLine(ResourceString(2131952384, null), totalAmount))
            }
        }
    }
}

/**
 * Renders the cost overview as a lazy column.
 *
 * @param modifier Modifier for the list
 * @param viewData The complete data to display
 * @param onDownloadInvoiceClicked Callback when the user requests the invoice download
 * @param onComplaintOrderClicked Callback when user clicks "make a complaint" button
 * @param onOblanorFormClicked Callback when the user opens the Oblanor form
 * @param onToggleExpand Callback when a section is expanded or collapsed
 */
@Composable
internal fun OrderSummaryList(
    modifier: Modifier = Modifier,
    viewData: ZalveLiaViewData,
    onDownloadInvoiceClicked: (url: String) -> Unit,
    onComplaintOrderClicked: (option: String) -> Unit,
    onOblanorFormClicked: (formId: String, metaDataLabel: String?) -> Unit,
    onToggleExpand: (sectionId: String, isExpanded: Boolean) -> Unit,
) {
    // Remembered, so the product overview expansion and the complaint sheet visibility survive
    // recomposition. They are passed on as MutableState, so zalveLiaItems can both read and change
    // them.
    val isProductOverviewExpanded = remember { mutableStateOf(false) }
    val isComplaintSheetVisible = remember { mutableStateOf(false) }

    // Rebuilt on every composition while the list content is declared.
    val itemIndices = mutableMapOf<String, Int>()
    // Item clicks, section clicks and dismiss get empty lambdas, so those events have no effect at
    // this level. Only the four parameter callbacks reach the caller.
    val onItemClick: (String) -> Unit = {}
    val onSectionClick: (String, Boolean) -> Unit = { _, _ -> }
    val onDismiss: () -> Unit = {}

    // fillMaxSize is chained after the caller's modifier, so the list fills whatever space that
    // modifier leaves.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Every row comes from this single zalveLiaItems call inside the LazyListScope, which
        // receives the view data, the shared index map, both remembered states and every callback.
        zalveLiaItems(
            viewData = viewData,
            itemIndices = itemIndices,
            onItemClick = onItemClick,
            onToggleExpand = onToggleExpand,
            isProductOverviewExpanded = isProductOverviewExpanded,
            onSectionClick = onSectionClick,
            onDismiss = onDismiss,
            isComplaintSheetVisible = isComplaintSheetVisible,
            onComplaintOrderClicked = onComplaintOrderClicked,
            onDownloadInvoiceClicked = onDownloadInvoiceClicked,
            onOblanorFormClicked = onOblanorFormClicked,
        )
    }
}

/**
 * Shows a heading and the amount still to be paid, and only when toBePaidPayment is a SingleLine.
 * The top padding is extraLarge when an order exists and zero otherwise, so with no order the
 * heading starts flush at the top of its column.
 */
@Composable
internal fun ComplaintSection(viewData: ZalveLiaViewData) {
    if (viewData.toBePaidPayment is PaymentRow.SingleLine) {
        val topPadding = if (viewData.order != null) AppTheme.spacing.extraLarge else 0.dp
        // mergeDescendants merges the heading and the payment row into one accessibility node, so
        // they are announced together.
        Column(
            modifier = Modifier
                .padding(
                    start = AppTheme.spacing.small,
                    top = topPadding,
                    end = AppTheme.spacing.small,
                    bottom = AppTheme.spacing.large,
                )
                .semantics(mergeDescendants = true) {},
        ) {
            TextRow(
                modifier = Modifier.semantics { heading() },
                viewData = PaymentHeaderViewData(ResourceString(2131952387, null)),
            )
            app.ui.components.SpacerComposables.heightSpacer(AppTheme.spacing.large)
            // This cast is guarded by the is-check at the top of the function.
            LabelValueRow(viewData = viewData.toBePaidPayment as PaymentRow.SingleLine)
            app.ui.components.SpacerComposables.heightSpacer(AppTheme.spacing.large)
        }
    }
}
