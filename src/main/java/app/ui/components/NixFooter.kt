/*
 * Shows an optional footer that calls onNixFooterClick when tapped. It has a divider above a
 * full-width surface row holding an icon and a two-line label. All colours, spacing and typography
 * come from ThemeLocals, so the footer follows the current theme.
 */
package app.ui.components

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme3.ThemeLocals

@Composable
fun NixFooter(
    modifier: Modifier = Modifier,
    show: Boolean,
    onNixFooterClick: () -> Unit
) {
    // When show is false nothing is composed, so the footer takes no space and the modifier is
    // unused.
    if (!show) return

    Column(
        modifier = modifier
    ) {
        HorizontalDivider(color = ThemeLocals.colors.current.divider())
        // Background comes before clickable and fillMaxWidth. This makes the whole row width
        // respond to taps, not just the icon and text.
        Row(
            modifier = Modifier
                .background(ThemeLocals.colors.current.surface())
                .clickable { onNixFooterClick() }
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon gets medium spacing sideways and small spacing vertically, which separates
            // it from the label.
            Image(
                painter = painterResource(R.drawable.outline_change_history_24),
                contentDescription = stringResource(R.string.info),
                modifier = Modifier.padding(
                    horizontal = ThemeLocals.spacings.current.mediumSpacing(),
                    vertical = ThemeLocals.spacings.current.smallSpacing()
                )
            )
            // Both strings are joined with a newline, so the label always spans at least two
            // lines.
            Text(
                text = stringResource(R.string.list) + "\n" + stringResource(R.string.headline_change),
                style = ThemeLocals.typography.current.bodyMedium
                    .copy(color = ThemeLocals.colors.current.onSurface())
            )
        }

    }
}
