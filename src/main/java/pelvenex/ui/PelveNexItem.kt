/*
 * Draws one compact list row with a checkbox followed by a single-line title. The row click and
 * the checkbox change go to separate callbacks, and each callback gets back the same view data.
 * The checkbox state comes from checkBoxViewData and the title styling from titleViewData, so this
 * code does not tie the two together.
 */
package pelvenex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.CheckboxItem
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.design.utils.testTagged
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.ui.viewdata2.CompactListItemViewData

/**
 * Holds no state of its own: the row only shows a new checked or struck-through state after the
 * caller passes in updated viewData.
 */
@Composable
fun ObvaBexItem(
    viewData: CompactListItemViewData,
    onClicked: (viewData: CompactListItemViewData) -> Unit,
    onChecked: (viewData: CompactListItemViewData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // minimumInteractiveComponentSize is applied first, so the row keeps its minimum touch size
    // even when its content is shorter. Padding is applied after clickable, so the tap area and
    // ripple also cover the padded edges.
    Row(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .fillMaxWidth()
            .background(LocalColors.current.listItemBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClicked(viewData) },
            )
            .padding(start = LocalSpacing.current.itemSpacing, end = LocalSpacing.current.trailingSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CheckboxItem(
            modifier = Modifier.testTagged(
                ComponentId(ComponentType.CHECKBOX).apply {
                    screen = "pelveNex"
                    // The list item id is appended to each tag hint so that every row's checkbox
                    // and title get distinct tags; for example, id 42 gives crossedOff42 and
                    // title42.
                    hint = "crossedOff" + viewData.listLine.listItemId
                },
                false,
            ),
            checked = viewData.checkBoxViewData.isChecked,
            onCheckChanged = { onChecked(viewData) },
        )

        Spacer(modifier = Modifier.width(LocalSpacing.current.itemSpacing))

        Text(
            modifier = Modifier.testTagged(
                ComponentId(ComponentType.TEXT).apply {
                    screen = "pelveNex"
                    hint = "title" + viewData.listLine.listItemId
                },
                false,
            ),
            text = viewData.titleViewData.text.resolve(resources()),
            color = if (viewData.titleViewData.isStrikeThrough) LocalColors.current.strikeThroughText else LocalTypography.current.body.color,
            style = LocalTypography.current.body.scaleTextStyle(1.6f),
            textDecoration = if (viewData.titleViewData.isStrikeThrough) TextDecoration.LineThrough else TextDecoration.None,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
