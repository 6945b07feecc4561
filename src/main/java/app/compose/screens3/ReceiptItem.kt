/*
 * Renders one row of a checkout receipt from a ReceiptItemModel. AnimatedReceiptItem and
 * ReceiptListItem differ only in how they pick the row's outer modifier and in whether the row
 * animates in and out. Both hand everything to ReceiptItemLayout, which wraps ReceiptItem in a
 * Column. ReceiptItem chooses a composable from the model's subtype and passes the click callbacks
 * through. The same tooltip visibility map is passed by reference down the whole tree, including
 * through the recursive call for tooltip-wrapped items.
 */
package app.compose.screens3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import designsystem.Divider
import model.ReceiptItemModel
import model.ReceiptTooltipModel
import app.ui.theme3.LocalSpacing

/**
 * Row that appears and disappears with animation; isFirst alone decides its outer styling.
 */
@Composable
public fun AnimatedReceiptItem(
    modifier: Modifier,
    isFirst: Boolean,
    visible: Boolean,
    receiptItem: ReceiptItemModel,
    tooltipVisibilityMap: MutableMap<ReceiptTooltipModel.TooltipType, Boolean>,
    onTooltipShown: Function1<ReceiptTooltipModel.TooltipType, Unit>,
    onExpanderClicked: Function2<String, Boolean, Unit>,
    onGiftCardInfoClicked: Function0<Unit>,
    onRemoveGiftCardClicked: Function0<Unit>,
    onDisabledRemoveGiftCardClicked: Function0<Unit>
) {
    // The first animated row gets the rounded-bottom styling with isFirst true, and any other row
    // gets plain full-width styling. composed runs the factory when the modifier is applied in
    // composition, which is what lets the factories read LocalSpacing and LocalColors.
    val currentModifier = if (isFirst) {
        modifier.composed(factory = TooltipWidthModifier(true))
    } else {
        modifier.composed(factory = FullWidthModifier)
    }
    // Enter and exit each pair a 300 ms fade with a 300 ms vertical expand or shrink, so height
    // and opacity change together; once visible turns false the content stays composed until the
    // exit animation ends.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = keyframes { durationMillis = 300 }) +
            expandVertically(animationSpec = keyframes { durationMillis = 300 }),
        exit = fadeOut(animationSpec = keyframes { durationMillis = 300 }) +
            shrinkVertically(animationSpec = keyframes { durationMillis = 300 })
    ) {
        ReceiptItemLayout(
            currentModifier,
            receiptItem,
            tooltipVisibilityMap,
            onTooltipShown,
            onExpanderClicked,
            onGiftCardInfoClicked,
            onRemoveGiftCardClicked,
            onDisabledRemoveGiftCardClicked
        )
    }
}

/**
 * Non-animated list row whose styling depends on its position in the list.
 */
@Composable
public fun ReceiptListItem(
    modifier: Modifier,
    index: Int,
    lastIndex: Int,
    receiptItem: ReceiptItemModel,
    tooltipVisibilityMap: MutableMap<ReceiptTooltipModel.TooltipType, Boolean>,
    onTooltipShown: Function1<ReceiptTooltipModel.TooltipType, Unit>,
    onExpanderClicked: Function2<String, Boolean, Unit>,
    onGiftCardInfoClicked: Function0<Unit>,
    onRemoveGiftCardClicked: Function0<Unit>,
    onDisabledRemoveGiftCardClicked: Function0<Unit>
) {
    // Index 0 gets the top padding and bottom border, lastIndex gets the rounded-bottom styling,
    // and every other index gets full width. Branches are tested in order, so a one-item list
    // (index 0, lastIndex 0) takes the first branch and uses ReceiptPaddingModifier.
    val currentModifier = when (index) {
        0 -> modifier.composed(factory = ReceiptPaddingModifier)
        lastIndex -> modifier.composed(factory = TooltipWidthModifier(false))
        else -> modifier.composed(factory = FullWidthModifier)
    }
    ReceiptItemLayout(
        currentModifier,
        receiptItem,
        tooltipVisibilityMap,
        onTooltipShown,
        onExpanderClicked,
        onGiftCardInfoClicked,
        onRemoveGiftCardClicked,
        onDisabledRemoveGiftCardClicked
    )
}

/**
 * The Column carries the position-based modifier, so the row content sits inside that styling.
 */
@Composable
private fun ReceiptItemLayout(
    modifier: Modifier,
    receiptItem: ReceiptItemModel,
    tooltipVisibilityMap: MutableMap<ReceiptTooltipModel.TooltipType, Boolean>,
    onTooltipShown: Function1<ReceiptTooltipModel.TooltipType, Unit>,
    onExpanderClicked: Function2<String, Boolean, Unit>,
    onGiftCardInfoClicked: Function0<Unit>,
    onRemoveGiftCardClicked: Function0<Unit>,
    onDisabledRemoveGiftCardClicked: Function0<Unit>
) {
    Column(modifier = modifier) {
        ReceiptItem(
            receiptItem,
            tooltipVisibilityMap,
            onTooltipShown,
            onExpanderClicked,
            onGiftCardInfoClicked,
            onRemoveGiftCardClicked,
            onDisabledRemoveGiftCardClicked
        )
    }
}

@Composable
private fun ReceiptItem(
    receiptItem: ReceiptItemModel,
    tooltipVisibilityMap: MutableMap<ReceiptTooltipModel.TooltipType, Boolean>,
    onTooltipShown: Function1<ReceiptTooltipModel.TooltipType, Unit>,
    onExpanderClicked: Function2<String, Boolean, Unit>,
    onGiftCardInfoClicked: Function0<Unit>,
    onRemoveGiftCardClicked: Function0<Unit>,
    onDisabledRemoveGiftCardClicked: Function0<Unit>
) {
    // Divider, Header and Total rows get medium vertical padding here; the other branches pass
    // null or no modifier.
    when (receiptItem) {
        is ReceiptItemModel.WithTooltip -> {
            // Keyed on tooltipType, the effect calls onTooltipShown when this item enters
            // composition and again only if its tooltip type changes, not on each recomposition.
            LaunchedEffect(receiptItem.tooltipType) {
                onTooltipShown(receiptItem.tooltipType)
            }
            // The wrapped item is rendered recursively inside the tooltip container
            ReceiptTooltipItem(
                {
                    ReceiptItem(
                        receiptItem.item,
                        tooltipVisibilityMap,
                        onTooltipShown,
                        onExpanderClicked,
                        onGiftCardInfoClicked,
                        onRemoveGiftCardClicked,
                        onDisabledRemoveGiftCardClicked
                    )
                },
                receiptItem.tooltip,
                receiptItem.tooltipType,
                null,
                tooltipVisibilityMap
            )
        }
        is ReceiptItemModel.Line -> ReceiptLine(receiptItem, null)
        is ReceiptItemModel.Expandable -> ExpandableReceiptLine(
            null,
            receiptItem,
            onExpanderClicked,
            receiptItem.expanderId,
            receiptItem.isExpanded,
            receiptItem.details
        )
        is ReceiptItemModel.Divider -> Divider(Modifier.padding(vertical = LocalSpacing.current.medium))
        is ReceiptItemModel.Header -> ReceiptHeader(
            Modifier.padding(vertical = LocalSpacing.current.medium),
            receiptItem
        )
        is ReceiptItemModel.Total -> ReceiptTotal(
            Modifier.padding(vertical = LocalSpacing.current.medium),
            receiptItem
        )
        is ReceiptItemModel.Notice -> ReceiptNotice(receiptItem)
        is ReceiptItemModel.GiftCard -> GiftCardReceiptLine(
            receiptItem,
            onGiftCardInfoClicked,
            onRemoveGiftCardClicked,
            onDisabledRemoveGiftCardClicked,
            null
        )
        is ReceiptItemModel.Banner -> ReceiptBanner(null, receiptItem)
    }
}
