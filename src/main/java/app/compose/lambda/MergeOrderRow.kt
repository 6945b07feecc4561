/*
 * Draws a full-width clickable toggle row: a label and a small arrow icon, both in the primary
 * colour. The text and the arrow rotation come from SectionExpandState, and the row keeps no state
 * itself. Expanding or collapsing happens only when the caller reacts to onExpandOrCollapseClick
 * and passes in a new state.
 */
package app.compose.lambda

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.orderstatus.OrderListItem
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography
import app.design.utils.resources

@Composable
internal fun MergeOrderRow(modifier: Modifier, viewData: OrderListItem.SectionExpandState, onExpandOrCollapseClick: () -> Unit) {
    // clickable covers the whole row, so a tap on either the label or the arrow fires the
    // callback.
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .clickable(onClick = onExpandOrCollapseClick),
    ) {
        Text(
            text = viewData.label.resolve(resources()),
            color = LocalColors.current.primary,
            style = LocalTypography.current.bodyLarge,
        )

        // The icon is fixed at 16dp. It is rotated by the state's rotation in degrees about its
        // centre, which lets the same drawable point either way.
        Icon(
            painter = painterResource(2131231859),
            contentDescription = null,
            modifier = Modifier.size(16.dp).rotate(viewData.rotation),
            tint = LocalColors.current.primary,
        )
    }
}
