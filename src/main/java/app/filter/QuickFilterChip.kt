/*
 * Draws one quick filter as a 40dp outlined button. Its optional icon comes first, then the first
 * filter's label, then an optional item count. Clicking passes the whole quick filter to onClick.
 * Container and border colours switch on whether the first filter is selected. Descendant
 * semantics are merged under a single text label.
 */
package app.filter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme5.AppTheme
import filter.QuickFilterViewData

@Composable
fun showQuickFilterChip(
    quickFilter: QuickFilterViewData,
    onClick: (QuickFilterViewData) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val resources = context.resources

    // The spoken label is resolved from chips, not from firstFilter.label, so screen readers may
    // hear different text from what is shown.
    val label = quickFilter.chips.resolve(resources)

    // The Int overload means percent of the shorter side: on the 40dp-high chip that gives corners
    // of about 12.8dp.
    val shape = RoundedCornerShape(32)

    // When selected, the chip gets the whiteVariant container and the onSecondary border (next
    // block). Otherwise it gets tStrong and control.
    val containerColor = when (quickFilter.isFirstFilterSelected()) {
        true -> AppTheme.colors.whiteVariant
        else -> AppTheme.colors.tStrong
    }
    val borderColor = when (quickFilter.isFirstFilterSelected()) {
        true -> AppTheme.colors.onSecondary
        else -> AppTheme.colors.control
    }

    OutlinedButton(
        onClick = {
            onClick(quickFilter)
        },
        modifier = modifier
            .height(40.dp)
            .semantics(mergeDescendants = true) {
                // This replaces what accessibility services read for the merged button with the
                // resolved chips text.
                text = AnnotatedString(label)
            },
        shape = shape,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = containerColor,
        ),
        border = BorderStroke(1.dp, borderColor),
    ) {
        // The icon is drawn only when a drawable is set. The empty content description marks it as
        // decorative.
        quickFilter.iconDrawableRes?.let { icon ->
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .size(36.dp)
                    .padding(end = AppTheme.spacings.small),
            )
        }
        Text(
            text = quickFilter.firstFilter.label,
            fontWeight = quickFilter.labelFontWeight,
            color = colorResource(quickFilter.labelColorRes),
            style = AppTheme.typography.body,
        )
        // The count text appears only when the first filter has one. Resources are looked up again
        // inside this block, which shadows the outer values.
        quickFilter.firstFilter.itemCountLabel?.let { label ->
            val context = LocalContext.current
            val resources = context.resources
            Text(
                text = label.resolve(resources),
                modifier = Modifier.padding(start = AppTheme.spacings.small),
                color = AppTheme.colors.body,
                style = AppTheme.typography.body,
            )
        }
    }
}
