/*
 * Lays out a button's label with an optional icon on its left or right. While loading, it also
 * draws a circular progress indicator sized from the button size. Everything sits inside
 * ScaledContentHost, uses the theme's titleLarge text style and is forced left-to-right, so a Left
 * icon stays on the left even in right-to-left locales.
 */
package app.button2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.ui.glue.CircularProgress
import app.ui.glue.SizeSwitch
import ui.icon.Icon
import app.ui.theme3.ThemeLocals
import ui.interaction.ScaledContentHost

@Composable
fun loadingIndicator(
    label: String,
    size: ButtonSize,
    state: ButtonState,
    modifier: Modifier = Modifier,
    icon: ButtonConfig? = null,
) {
    // Only Loading changes what is drawn. Enabled and Disabled render identically here.
    val loading = state == ButtonState.Loading

    ScaledContentHost.setScaledContent {
        ProvideTextStyle(ThemeLocals.typography.current.titleLarge()) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                // Default Direction to LTR
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // Content stays laid out while loading but is hidden behind the progress indicator
                    Row(
                        modifier = Modifier.alpha(if (loading) 0f else 1f),
                        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.itemGap()),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null icon matches neither position check, so only the label is drawn.
                        if (icon?.position == ButtonConfig.IconPosition.Left) {
                            Icon(icon.icon, tinted = icon.tinted)
                        }

                        // The weighted box gives the label whatever row width the icons leave
                        // over.
                        Box(modifier = Modifier.weight(1f)) {
                            Text(label)
                        }

                        if (icon?.position == ButtonConfig.IconPosition.Right) {
                            Icon(icon.icon, tinted = icon.tinted)
                        }
                    }

                    // The centered outer Box stacks the spinner over the transparent row. The row
                    // keeps its measured size, so the button does not shrink while loading.
                    if (loading) {
                        CircularProgress(
                            when (size) {
                                // Each button size maps to the matching spinner size.
                                ButtonSize.Small -> SizeSwitch.Small
                                ButtonSize.Regular -> SizeSwitch.Regular
                            }
                        )
                    }
                }
            }
        }
    }
}
