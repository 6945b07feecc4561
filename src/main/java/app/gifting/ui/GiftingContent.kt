/*
 * Builds the gifting form body from a GiftingForm state: a header row with the gift count, a
 * two-line description and a row ending in the quantity selector, separated by dividers. It
 * returns a composable lambda instead of emitting UI, so the caller chooses where it is composed.
 * onSelect is not called here and only passed on to GiftQuantitySelector.
 */
package app.gifting.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.gifting.GiftingState.GiftingForm
import app.theme5.AppTheme

/** Body of the gifting form: the gift count, a description and the quantity selection. */
internal fun giftingFormDetails(
    state: GiftingForm,
    onSelect: (Int) -> Boolean
): @Composable () -> Unit = {
    Column(
        modifier =
            Modifier
                .padding(
                    start = AppTheme.spacing.medium,
                    end = AppTheme.spacing.medium,
                ),
    ) {
        Row(
            modifier =
                Modifier
                    .padding(
                        top = AppTheme.spacing.medium,
                        bottom = AppTheme.spacing.small,
                    ),
        ) {
            // weight(1f) lets the label take all width the count does not need, which pushes the
            // count to the row's end.
            Text(
                text = stringResource(2131954613),
                modifier = Modifier
                    .weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            // The count is shown through toString, with no number formatting.
            Text(
                text = state.count.toString(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
        }
        HorizontalDivider(color = AppTheme.colors.divider)
        // state.detail fills the string resource's format argument; the text is cut to two lines
        // with an ellipsis so a long description keeps the layout's height bounded.
        Text(
            text = stringResource(2131954649, state.detail),
            modifier = Modifier
                .padding(vertical = AppTheme.spacing.medium),
            color = AppTheme.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.caption,
        )
        HorizontalDivider(color = AppTheme.colors.divider)
        Row(
            modifier = Modifier
                .padding(vertical = AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Same weight pattern as the header row: the label fills the space and the selector
            // sits at the end, centred vertically against it.
            Text(
                text = stringResource(2131954612),
                modifier = Modifier
                    .weight(1f),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            GiftQuantitySelector(onSelect = onSelect)
        }
    }
}
