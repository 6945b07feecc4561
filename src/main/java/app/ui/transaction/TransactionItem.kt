/*
 * Lays out one transaction row with ConstraintLayout: an icon at the start, the reason with its
 * date stacked beneath it, and the amount pinned to the end. The caller supplies a packed ARGB
 * Long for the amount's color and a single description for the whole row.
 */
package app.ui.transaction

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Gap between the icon's end and the start of the reason text.
 */
val ItemSpacing = 24.dp

@Composable
fun TransactionItem(
    iconRes: kotlin.Int,
    reason: kotlin.String,
    date: kotlin.String,
    amount: kotlin.String,
    description: kotlin.String,
    captionColor: kotlin.Long,
) {
    // The whole item is read out as a single description
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { contentDescription = description },
    ) {
        // One constraint reference per child, taken in declaration order by destructuring the
        // holder that createRefs returns.
        val (icon, reasonText, dateText, amountText) = createRefs()

        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            },
        )
        Text(
            text = reason,
            modifier = Modifier.constrainAs(reasonText) {
                start.linkTo(icon.end, margin = ItemSpacing)
                top.linkTo(parent.top)
            },
        )
        Text(
            text = date,
            modifier = Modifier.constrainAs(dateText) {
                // The date shares the reason's start edge, so both texts form a left-aligned
                // column after the icon, with the date directly below the reason.
                start.linkTo(reasonText.start)
                top.linkTo(reasonText.bottom)
            },
        )
        Text(
            text = amount,
            color = Color(captionColor),
            modifier = Modifier.constrainAs(amountText) {
                end.linkTo(parent.end)
                // The icon and the amount are centered against the whole row, while the reason and
                // date hang from its top edge.
                centerVerticallyTo(parent)
            },
        )
    }
}
