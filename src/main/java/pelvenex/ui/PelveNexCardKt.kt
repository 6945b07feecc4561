/*
 * Draws one list item as a full-width card row: an optional checkbox, a leading icon, a title with
 * an optional subtitle, and a clickable trailing icon. Every callback receives the same
 * viewData.listLine.shoppable, so a caller can tell a row click, a check toggle and a
 * trailing-icon click apart only by which callback fires. Colors, spacing and typography come from
 * the theme token getters.
 */
package pelvenex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.design.utils.scaleTextStyle
import app.design.utils.testTagged
import app.listing.ListItem
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.CheckboxItem
import app.ui.viewdata2.DefaultListItemViewData

@Composable
fun PelveNexCard(
    viewData: DefaultListItemViewData,
    onClicked: (ListItem) -> Unit,
    onChecked: (ListItem) -> Unit,
    onIconClicked: (ListItem) -> Unit
) {
    // remember keeps one interaction source across recompositions, so the pressed state that
    // drives the ripple survives redraws.
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = ripple()
    // clickable comes before padding in the chain, so the padded area also takes clicks; the row
    // has no start padding of its own, and the leading icon supplies it. heightIn sets an 80dp
    // floor but lets taller content grow the row.
    Row(
        modifier = Modifier
            .clickable(
                    interactionSource = interactionSource,
                    indication = ripple,
                    onClickLabel = null,
                    role = Role.Button,
                    onClick = { onClicked(viewData.listLine.shoppable) }
            )
            .background(color = getBrandColors().background(), shape = RectangleShape)
            .padding(top = getSpacingTokens().small(),
                end = getSpacingTokens().medium(),
                bottom = getSpacingTokens().small())
            .heightIn(min = 80.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox appears only when checkBoxViewData is non-null; the new checked value is
        // dropped, so the caller must work out the toggled state itself.
        viewData.checkBoxViewData?.let {
            CheckboxItem(
                checked = it.isChecked,
                onCheckChanged = { onChecked(viewData.listLine.shoppable) }
            )
        }
        // The null contentDescription leaves this icon without a spoken label; the test tag gives
        // UI tests a fixed handle on it.
        Icon(
            modifier = Modifier
                .padding(start = getSpacingTokens().medium())
                .testTagged(
                    ComponentId(ComponentType.IMAGE).apply {
                        screen = "pelveNex"
                        hint = "obvaBexIcon"
                    },
                    false,
                ),
            painter = painterResource(id = viewData.icon),
            contentDescription = null
        )
        // Weight 1f gives this column all the width left over, which pushes the trailing icon to
        // the end and makes long text ellipsize on one line.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(start = getSpacingTokens().small())
        ) {
            // When isStrikeThrough is true, the title is drawn in the secondary color with a line
            // through it; otherwise it is primary with no decoration. The bodyLarge style is
            // scaled by 1.6.
            viewData.titleViewData.let { item ->
                Text(
                    text = item.text.resolve(resources()),
                    color = if (item.isStrikeThrough) getBrandColors().textSecondary() else getBrandColors().textPrimary(),
                    textDecoration = if (item.isStrikeThrough) TextDecoration.LineThrough else TextDecoration.None,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = getTypographyTokens().bodyLarge().scaleTextStyle(scaleFactor = 1.6f)
                )
            }
            // A null subtitle is left out entirely, so the 8dp gap above it appears only when a
            // subtitle exists.
            viewData.subtitle?.let {
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = it.resolve(resources()),
                    color = getBrandColors().textSecondary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = getTypographyTokens().bodyMedium()
                )
            }
        }
        // This icon has its own clickable, which takes the tap, so a press here fires
        // onIconClicked instead of the row's onClicked.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .clickable(
                onClick = { onIconClicked(viewData.listLine.shoppable) },
            ),
            painter = painterResource(id = viewData.trailingIcon),
            contentDescription = null,
            tint = getBrandColors().textSecondary()
        )
    }
}
