/*
 * Draws a compact basket row. The row is a full-width tappable surface at least 56dp tall. Inside
 * it, a checkbox sits beside the product title and an optional price label, and the quantity
 * counter is the box's second child. Tapping the row passes the row's own view data back to
 * onProductClicked. The checkbox and counter report through their own callbacks, which take no
 * arguments.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.basket.CompactProductCardViewData
import app.ui.components.CheckboxItem
import app.compose.wrappers.showCounter
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.landaro.compose.PriceLabel
import app.design.utils.scaleTextStyle

@Composable
fun ProductItem(
        modifier: Modifier = Modifier,
        viewData: CompactProductCardViewData,
        onProductClicked: (CompactProductCardViewData) -> Unit,
        onPlusClicked: () -> Unit,
        onMinusClicked: () -> Unit,
        onCheckboxClicked: () -> Unit
) {
    // Descendants are merged into one accessibility node, and the whole box is a single click
    // target with role Button. The interaction source is remembered so it is kept across
    // recompositions and the ripple state is not lost.
    Box(
            modifier = modifier
                .semantics(mergeDescendants = true) {}
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = { onProductClicked(viewData) },
                )
                .height(IntrinsicSize.Min)
                .background(LocalColors.current.background)
                .heightIn(min = 56.dp)
                .fillMaxWidth()
    ) {
        // Horizontal medium padding insets both the checkbox and the details. The checkbox is
        // measured first, and the details column fills whatever width the Row has left.
        Row(
                modifier = Modifier
                    .padding(horizontal = LocalSpacing.current.medium)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked state is read from the view data, and the callback receives no value, so
            // the caller decides the new state.
            CheckboxItem(checked = viewData.checkBoxViewData.isChecked, onCheckChanged = onCheckboxClicked)
            // Small end padding is added here and medium start padding inside ProductDetails, so
            // the text is spaced from the checkbox on one side and from the row edge on the other.
            ProductDetails(Modifier.padding(end = LocalSpacing.current.small), viewData = viewData)
        }
        // The counter is the Box's second child rather than part of the Row, so it is stacked in
        // the same box over the Row instead of being placed beside the details.
        showCounter(
                viewData.plusMinComponentViewData,
                onMinusClicked = onMinusClicked,
                onPlusClicked = onPlusClicked
        )
    }
}

@Composable
private fun ProductDetails(modifier: Modifier, viewData: CompactProductCardViewData) {

    Column(
            modifier = modifier
                .padding(start = LocalSpacing.current.medium)
                .fillMaxWidth()
    ) {

        // weight(1f) gives this box the column's remaining height, and CenterStart keeps the title
        // block vertically centred and start-aligned within it.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            Column(verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium)) {
                val title = viewData.title
                val textStyle = LocalTypography.current.body.scaleTextStyle(1.6f)
                // Crossed-out titles get a line-through and the disabled text colour
                val textDecoration = if (title.isStrikeThrough) TextDecoration.LineThrough else TextDecoration.None
                val textColor = if (title.isStrikeThrough) {
                    LocalColors.current.disabledText
                } else {
                    LocalTypography.current.body.color
                }
                // The number of lines comes from the view data, and a longer title ends in an
                // ellipsis instead of growing the row.
                Text(
                        text = title.text,
                        color = textColor,
                        textDecoration = textDecoration,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = title.maxLines,
                        style = textStyle
                )
                // The label is optional; when it is null nothing is drawn and the spacing below
                // the title is not added.
                viewData.landaRoViewData?.let {
                    PriceLabel(
                            viewData = it
                    )
                }
            }
        }
    }
}
