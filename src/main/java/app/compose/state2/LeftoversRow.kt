/*
 * Draws a full-width row, at least 44 dp tall, with a leading icon and a one-line label that
 * ellipsizes, inside a rounded border taken from the theme's small shape. When viewData.editable
 * is true, the row also accepts taps and shows a trailing navigation icon. The label and the row's
 * content description are both resolved from viewData against the current context's resources.
 */
package app.compose.state2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.utils.conditionalModifier as conditional
import app.theme5.LocalAppSizes
import app.ui.theme3.ThemeLocals
import renbenor.RenbenorMethodViewData

@Composable
fun LeftoversRow(
    viewData: RenbenorMethodViewData,
    onClickListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val resources = LocalContext.current.resources
    val colors = ThemeLocals.colors.current
    val shape = LocalAppSizes.current.small
    val rowModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 44.dp)
        .border(
            width = 1.dp,
            color = colors.border(),
            shape = shape
        )
        .clip(shape)
        .conditional(viewData.editable) {
            // The click handler is attached only for editable rows, so read-only rows expose no
            // click action. Because it follows clip, its ripple stays inside the rounded shape.
            clickable { onClickListener() }
        }
        .padding(horizontal = ThemeLocals.spacing.current.medium)
        .semantics(mergeDescendants = false) {
            // Both icons pass a null description, so this description from viewData is the only
            // text announced for the row apart from the label.
            contentDescription = viewData.contentDescription.resolve(resources)
        }
        .then(modifier)

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(viewData.icon),
            contentDescription = null,
        )
        // weight(1f) gives the label all the width left after the icons, which keeps the trailing
        // icon pinned to the end even for short labels.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = ThemeLocals.spacing.current.medium,
                    top = ThemeLocals.spacing.current.medium,
                    bottom = ThemeLocals.spacing.current.medium,
                ),
            text = viewData.label.resolve(resources),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeLocals.typography.current.bodySmall(),
        )
        // This icon appears under the same condition as the click handler, so only tappable rows
        // show it.
        if (viewData.editable) {
            Icon(
                modifier = Modifier.size(32.dp),
                painter = painterResource(R.drawable.ic_24_navigation_next_medium),
                contentDescription = null,
                tint = colors.iconTint(),
            )
        }
    }
}
