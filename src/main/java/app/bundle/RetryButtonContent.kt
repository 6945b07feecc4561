/*
 * Stacks a full-width primary button over a small caption in the secondary text colour, both
 * centred in a full-width column. The button's label comes from ComposableSingletons and its click
 * goes straight to onRetryClicked.
 */
package app.bundle

import androidx.compose.ui.res.dimensionResource
import app.ui.components.PrimaryButton
import app.ui.theme3.ThemeLocals
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun RetryButtonContent(onRetryClicked: () -> Unit) {
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes before heightIn, so the height cap limits the button inside the spaceS
        // margin, and the total height can reach the cap plus twice spaceS. fillMaxWidth then
        // fills whatever width the margin leaves.
        PrimaryButton(
            onClick = onRetryClicked,
            modifier = Modifier
                .padding(ThemeLocals.spacing.current.spaceS)
                .heightIn(max = dimensionResource(2131165625).value.dp)
                .fillMaxWidth(),
            content = ComposableSingletons.tryBundleButtonContent,
        )
        // The caption has no top inset, spaceS at its sides and spaceM at the bottom, so it sits
        // right under the button's own padding.
        Text(
            text = stringResource(2131952436),
            modifier = Modifier.padding(
                start = ThemeLocals.spacing.current.spaceS,
                end = ThemeLocals.spacing.current.spaceS,
                bottom = ThemeLocals.spacing.current.spaceM,
            ),
            color = ThemeLocals.colors.current.textSecondary,
            style = ThemeLocals.typography.current.bodySmall,
        )
    }
}
