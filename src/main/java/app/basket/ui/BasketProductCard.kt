/*
 * Renders one basket product row in Compose. BasketProductCardLayout draws a clickable Box. Inside
 * it, a Row holds an optional checkbox, the product image and BasketProductDetails. On top of that
 * Row it overlays one trailing action control, chosen by the subtype of
 * viewData.actionComponentViewData and aligned to the Box's centre end. BasketProductDetails
 * stacks the title, optional labels and a price row. All input comes from the view data, and every
 * tap is forwarded to a caller callback. onHeartClick is shared by the details' swap button, the
 * action icon and the swap action, so the caller cannot tell those taps apart.
 */
package app.basket.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.renderers.PriceAmount
import app.compose.renderers.PriceText
import app.compose.wrappers.SwapIconButton
import app.compose.wrappers.showClickableChevron
import app.compose.wrappers.showCounter
import app.compose.wrappers.showViewDataText
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.helpers.ErrorReporter
import app.image.ui.AsyncImage
import app.model.basket.BasketProductCardViewData
import app.model.basket.ProductButton
import app.landaro.compose.PriceLabel
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.components.CheckboxItem
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalScreenSize as LocalDisplayInfo
import app.ui.theme3.LocalSpacing
import style.ColorStyle

/**
 * A Composable function that displays a basket product card.
 *
 * @param modifier The modifier to be applied to the card.
 * @param viewData The data to be displayed on the card.
 * @param onItemChange A callback that is invoked when the product is clicked.
 *
 */
@Composable
fun BasketProductCardLayout(
    modifier: Modifier = Modifier,
    viewData: BasketProductCardViewData,
    onItemChange: (BasketProductCardViewData) -> Unit,
    onInfoClick: () -> Unit = {},
    onAnnotationClick: () -> Unit = {},
    onHeartClick: () -> Unit = {},
    onButtonTextClick: () -> Unit = {},
    onCheckboxChecked: () -> Unit = {},
) {
    // Remembered so the same interaction source survives recomposition; it feeds the ripple of the
    // whole-card click.
    val interactionSource = remember { MutableInteractionSource() }
    // A Box lets the action control below overlap the Row's end. Merged semantics make the card
    // one accessibility node, the click passes the whole viewData to onItemChange, and the height
    // is held to at least 80dp.
    Box(
        modifier =
        modifier
            .semantics(mergeDescendants = true) { }
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                role = Role.Button,
                onClick = { onItemChange(viewData) },
            )
            .height(IntrinsicSize.Min)
            .background(color = LocalColors.current.background(), shape = RectangleShape)
            .heightIn(min = 80.dp)
            .fillMaxWidth(),
    ) {
        // Read once into a local val so the padding choice and the when below see the same value
        // and can smart-cast it.
        val actionComponent = viewData.actionComponentViewData
        Row(
            modifier = Modifier.padding(vertical = LocalSpacing.current.s()).fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A checkbox appears only when checkBoxViewData is non-null. Its callback carries no
            // argument, so the caller must already know which item was toggled.
            viewData.checkBoxViewData?.let {
                CheckboxItem(
                    checked = it.isChecked,
                    onCheckChanged = onCheckboxChecked
                )
            }
            // The image is 86dp square on large screens and 64dp otherwise, inset from the start
            // by the l spacing.
            AsyncImage(
                model = viewData.images,
                modifier = Modifier
                    .padding(start = LocalSpacing.current.l())
                    .size(if (LocalDisplayInfo.current.isLargeScreen) 86.dp else 64.dp),
            )
            // The counter with an extra action icon needs more room at the end.
            val endPadding =
                if (actionComponent is ProductButton.PlusMinWithAction) {
                    LocalSpacing.current.xl()
                } else {
                    // ChevronIconButton, SwapButton, PlusMin and a null action all take this
                    // smaller padding, even though they also sit over the row end.
                    LocalSpacing.current.xs()
                }
            // The details receive onHeartClick as their onItemChange, so their swap indicator
            // fires the same callback as the heart icon and the swap action.
            BasketProductDetails(
                modifier = Modifier.padding(end = endPadding),
                viewData = viewData,
                onItemChange = onHeartClick
            )
        }
        // Declared after the Row inside the Box, so whichever control is chosen is drawn over the
        // row's end rather than taking a slot in it.
        when (actionComponent) {
            is ProductButton.PlusMinWithAction -> {
                Row(
                    modifier = Modifier
                        .padding(end = LocalSpacing.current.s())
                        .align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box {
                        // Plus is wired to onAnnotationClick and minus to onInfoClick; the PlusMin
                        // branch uses the same mapping.
                        showCounter(
                            viewData = actionComponent.plusMinComponentViewData,
                            onPlusClicked = onAnnotationClick,
                            onMinusClicked = onInfoClick
                        )
                    }
                    val actionViewData = actionComponent.actionViewData
                    // A 28dp icon whose image, tint and resolved content description all come from
                    // actionViewData. Its ripple is unbounded with a 24dp radius, and its own
                    // interaction source keeps its press state apart from the card's.
                    Icon(
                        painter = painterResource(actionViewData.imageRes),
                        contentDescription = actionViewData.contentDescription.resolve(resources()),
                        modifier = Modifier
                            .padding(end = LocalSpacing.current.xxs())
                            .size(28.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, radius = 24.dp),
                                onClick = onHeartClick,
                            ),
                        tint = actionViewData.colorStyle.color(),
                    )
                }
            }
            is ProductButton.ChevronIconButton -> {
                // The chevron forwards taps to onButtonTextClick and is inset by the s spacing,
                // like the counter row.
                showClickableChevron(
                    modifier = Modifier
                        .padding(end = LocalSpacing.current.s())
                        .align(Alignment.CenterEnd),
                    viewData = actionComponent.chevronIconViewData,
                    onClick = onButtonTextClick
                )
            }
            is ProductButton.SwapButton -> {
                // The swap action uses the wider m end inset and reports to onHeartClick.
                SwapIconButton(
                    modifier = Modifier
                        .padding(end = LocalSpacing.current.m())
                        .align(Alignment.CenterEnd),
                    onClick = onHeartClick,
                )
            }
            is ProductButton.PlusMin -> {
                // Unlike the PlusMinWithAction branch, no padding or alignment modifier is passed
                // to the counter here.
                showCounter(
                    viewData = actionComponent.plusMinComponentViewData,
                    onPlusClicked = onAnnotationClick,
                    onMinusClicked = onInfoClick
                )
            }
            // No action component means nothing is drawn at the end.
            null -> {}
            else -> {
                // Any other subtype draws nothing; its runtime class is logged through
                // ErrorReporter so the gap shows up without crashing the screen.
                ErrorReporter.logError(
                    "ProductCardActionComponentViewData type ${actionComponent.javaClass} is not supported for the" +
                            " BasketProductCardLayout."
                )
            }
        }
    }
}

/**
 * Lays out the text column. The title comes first, then an optional price label and an optional
 * min/max label, then the price row. A swap button is placed either above the price row or at its
 * end, depending on whether a min/max label exists.
 */
@Composable
fun BasketProductDetails(modifier: Modifier, viewData: BasketProductCardViewData, onItemChange: () -> Unit) {
    // The caller's modifier already carries the end padding; start m and vertical l insets are
    // added on top of it.
    Column(
        modifier = modifier.padding(
            start = LocalSpacing.current.m(),
            top = LocalSpacing.current.l(),
            bottom = LocalSpacing.current.l(),
        ),
    ) {
        val title = viewData.title
        val isStrikeThrough = viewData.title.isStrikeThrough
        // A struck-through title gets the disabled colour and a line-through; otherwise it uses
        // the bodyLarge colour. Either way it is ellipsised after title.maxLines lines and scaled
        // by 1.6.
        Text(
            text = title.text,
            color = if (isStrikeThrough) getBrandColors().textDisabled else getTypographyTokens().bodyLarge().color,
            textDecoration = if (isStrikeThrough) TextDecoration.LineThrough else TextDecoration.None,
            overflow = TextOverflow.Ellipsis,
            maxLines = title.maxLines,
            style = getTypographyTokens()
                .bodyLarge()
                .scaleTextStyle(scaleFactor = 1.6f),
        )
        // The price label is shown only when landaRoViewData is present.
        viewData.landaRoViewData?.let {
            PriceLabel(viewData = it)
        }
        val minMaxLabel = viewData.minMaxLabelViewData
        minMaxLabel?.let {
            // The min/max label is resolved from resources and kept to a single ellipsised line in
            // the notice colour.
            Text(
                text = it.resolve(resources()),
                color = getBrandColors().noticeText(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getTypographyTokens()
                    .bodyMedium()
                    .scaleTextStyle(scaleFactor = 1.0f),
            )
        }
        // Without a min/max label the indicator sits above the price row, otherwise at its end.
        if (viewData.isUnavailableIndicatorVisible && minMaxLabel == null) {
            SwapIconButton(onClick = onItemChange)
        }
        // Price items are spaced by the l spacing and aligned on their bottoms, so texts of
        // different sizes line up at the bottom.
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.l()),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The original price is shown before the current one only when priceOriginal is
            // non-null.
            viewData.priceOriginal?.let {
                PriceText(amount = it.price)
            }
            // For example, a Default colour style gives an unhighlighted amount, while any other
            // style is highlighted.
            val price = viewData.price
            // A price in another colour style than the default (a bonus price) is highlighted.
            PriceAmount(amount = price.displayPrice, isHighlighted = price.colorStyle != ColorStyle.Default)
            // The bonus period text follows the price only when bonusPeriodLabelViewData is set.
            viewData.bonusPeriodLabelViewData?.let {
                showViewDataText(viewData = it.text)
            }
            // The hint is the availability label; skipped when there is none.
            viewData.availabilityLabelViewData?.let {
                // Drawn in the highlighted text colour as one ellipsised line.
                Text(
                    text = it.resolve(resources()),
                    color = getBrandColors().highlightedText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = getTypographyTokens()
                        .bodyLarge()
                        .scaleTextStyle(scaleFactor = 1.0f),
                )
            }
            // The price note is the unit size.
            viewData.unitSizeViewData?.let {
                // Drawn in the secondary text colour as one ellipsised line.
                Text(
                    text = it.resolve(resources()),
                    color = getBrandColors().textSecondary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = getTypographyTokens()
                        .bodyLarge()
                        .scaleTextStyle(scaleFactor = 1.0f),
                )
            }
            // This check is the complement of the earlier one, so a visible indicator yields
            // exactly one swap button, never two.
            if (viewData.isUnavailableIndicatorVisible && minMaxLabel != null) {
                SwapIconButton(onClick = onItemChange)
            }
        }
    }
}
