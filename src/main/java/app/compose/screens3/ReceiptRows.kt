/*
 * Draws a tappable receipt-total row with a label, a savings total, a price total, an optional
 * tooltip next to the price, and a chevron that turns when the receipt is expanded. ReceiptDetails
 * chooses the background from the expansion and divider flags and wraps ReceiptRow, whose whole
 * width calls the caller's toggle callback. Expansion is never stored here; it is read from
 * viewData on each recomposition. ReceiptRow keeps the tooltip's visibility in remembered state
 * keyed by tooltip type and seeded from the caller's map, and TooltipLabel clears that state when
 * tapped or asked to dismiss.
 */
package app.compose.screens3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme5.ThemeLocals
import app.ui.components.Divider
import app.ui.modifiers.collapsedReceiptBackground
import app.ui.modifiers.expandedReceiptBackground
import receipt.CheckoutTooltip.ItemKey
import receipt.ReceiptTotalViewData
import text.TextValue
import tooltip.Tooltip
import tooltip.TooltipDefaults
import tooltip.TooltipOffset
import tooltip.TooltipPosition
import app.ui.theme3.ThemeLocals as ThemeLocals3

/**
 * The collapsed background is used only when the receipt is collapsed and no last divider is
 * shown. Any other case, such as collapsed with showLastDivider true, gets the expanded
 * background, and that is also the one case where ReceiptRow draws the divider.
 */
@Composable
fun ReceiptDetails(
    modifier: Modifier,
    viewData: ReceiptTotalViewData,
    tooltipVisibilityMap: Map<ItemKey, Boolean>,
    onTooltipShown: (ItemKey) -> Unit,
    toggleExpandReceipt: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(top = ThemeLocals3.LocalSpacing.current.small)
            .then(
                if (!viewData.isExpanded && !viewData.showLastDivider) {
                    Modifier.collapsedReceiptBackground()
                } else {
                    Modifier.expandedReceiptBackground()
                },
            ),
    ) {
        // The click covers the full row width, so a tap anywhere on the row calls
        // toggleExpandReceipt, not just a tap on the chevron.
        ReceiptRow(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = toggleExpandReceipt),
            viewData = viewData,
            tooltipVisibilityMap = tooltipVisibilityMap,
            onTooltipShown = onTooltipShown,
        )
    }
}

@Composable
private fun ReceiptRow(
    modifier: Modifier,
    viewData: ReceiptTotalViewData,
    tooltipVisibilityMap: Map<ItemKey, Boolean>,
    onTooltipShown: (ItemKey) -> Unit,
) {
    val tooltip = viewData.tooltip
    // Tooltips missing from the map are shown by default.
    val isVisible = remember(tooltip?.type) {
        mutableStateOf(
            if (tooltip?.type == null) {
                false
            } else {
                tooltipVisibilityMap.getOrDefault(tooltip.type, true)
            },
        )
    }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(ThemeLocals.spacings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = viewData.label.resolve(LocalContext.current.resources),
                modifier = Modifier.weight(1f),
                color = ThemeLocals.colors.textPrimary,
                style = ThemeLocals.typography.body,
            )

            // Collapsed gives alpha 1 and rotation 0. Expanded animates both totals to alpha 0 and
            // turns the chevron 180 degrees. Alpha only hides the totals, so they keep their
            // layout space and the row width does not jump.
            val arrowAlpha: Float by animateFloatAsState(
                targetValue = if (viewData.isExpanded) 0f else 1f,
                label = "arrowAlpha",
            )

            val arrowRotation: Float by animateFloatAsState(
                targetValue = if (viewData.isExpanded) 180f else 0f,
                label = "arrowRotation",
            )

            // The descriptions are resolved here because LocalContext.current can only be read
            // during composition, not inside the semantics lambdas below, which just capture the
            // resulting strings.
            val savingsDescription =
                viewData.bonusTotal.contentDescription.resolve(LocalContext.current.resources)
            val priceDiscription =
                viewData.priceTotal.contentDescription.resolve(LocalContext.current.resources)

            Text(
                text = viewData.bonusTotal.label.resolve(LocalContext.current.resources),
                modifier = Modifier
                    .padding(horizontal = ThemeLocals.spacings.small)
                    .alpha(arrowAlpha)
                    .semantics { contentDescription = savingsDescription },
                color = ThemeLocals.colors.textPositive,
                style = ThemeLocals.typography.body,
            )

            Box {
                Text(
                    text = viewData.priceTotal.label.resolve(LocalContext.current.resources),
                    modifier = Modifier
                        .padding(end = ThemeLocals.spacings.medium)
                        .alpha(arrowAlpha)
                        .semantics { contentDescription = priceDiscription },
                    color = ThemeLocals.colors.textPrimary,
                    style = ThemeLocals.typography.body,
                )

                if (tooltip != null) {
                    // Keyed on the type, so onTooltipShown runs once when a tooltip of this type
                    // enters composition and again only if the type changes. It runs even when
                    // isVisible starts false because the map holds false for this type.
                    LaunchedEffect(tooltip.type) {
                        onTooltipShown(tooltip.type)
                    }

                    // Dismissal only changes local state and never informs the caller, so the map
                    // decides visibility again only when the tooltip type changes.
                    TooltipLabel(
                        visible = isVisible.value,
                        text = tooltip.text,
                        onDismiss = { isVisible.value = false },
                    )
                }
            }

            // The clip makes the surface background appear as a circle behind the chevron, even
            // though the background itself is drawn with a rectangle shape.
            Box(
                modifier = Modifier
                    .size(ThemeLocals.spacings.iconButtonSize)
                    .clip(CircleShape)
                    .background(ThemeLocals.colors.surface, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The description follows isExpanded and names the action a tap will perform, so
                // expanded reads as collapse and collapsed reads as expand.
                Image(
                    painter = painterResource(
                        com.eldevex.albertheijn.R.drawable.ic_chevron_down,
                    ),
                    contentDescription = stringResource(
                        if (viewData.isExpanded) {
                            com.eldevex.albertheijn.R.string.oa_content_description_collapse_receipt_total
                        } else {
                            com.eldevex.albertheijn.R.string.oa_content_description_expand_receipt_total
                        },
                    ),
                    modifier = Modifier
                        .size(ThemeLocals.spacings.iconSize)
                        .graphicsLayer(rotationZ = arrowRotation),
                )
            }
        }

        // The divider shows only while collapsed and when the flag is set. ReceiptDetails uses the
        // same combination to choose its background.
        if (viewData.showLastDivider && !viewData.isExpanded) {
            Divider(
                modifier = Modifier.padding(
                    horizontal = ThemeLocals.spacings.medium,
                    vertical = ThemeLocals.spacings.small,
                ),
            )
        }
    }
}

/**
 * A tap on the tooltip body and the tooltip's own dismiss request both call onDismiss, so either
 * one hides it. Long text wraps within a maximum width of 240 dp instead of growing the bubble.
 */
@Composable
private fun TooltipLabel(
    visible: Boolean,
    text: TextValue,
    onDismiss: () -> Unit,
) {
    Tooltip(
        position = TooltipPosition.Top,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = Modifier
            .widthIn(max = 240.dp)
            .clickable { onDismiss() },
        visible = visible,
        colors = TooltipDefaults.colors(),
        offset = TooltipOffset(0.6f, ThemeLocals3.LocalSpacing.current.small),
        elevation = 0.dp,
        onDismissRequest = { onDismiss() },
    ) {
        Text(
            text = text.resolve(LocalContext.current.resources),
            color = ThemeLocals3.LocalColors.current.surface,
            style = ThemeLocals3.LocalTypography.current.caption,
        )
    }
}
