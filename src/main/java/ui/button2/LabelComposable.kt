/*
 * Draws a single text label inside ScaledContentHost's scaled content. The level, size and
 * decoration together choose a typography style from the theme. That style is provided to the
 * inner Text, which is centred in a Box and laid out left to right.
 */
package ui.button2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import ui.interaction.ScaledContentHost
import app.ui.theme3.ThemeLocals
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalLayoutDirection

@Composable
fun Label(
    label: String,
    level: CardListItemContent,
    size: ActionRowComposable,
    textDecoration: LabelDecoration,
    modifier: Modifier = Modifier
) {
    // Arrangement.spacedBy only adds space between children, and this Row holds just one Text, so
    // this gap only matters if more children are added.
    val spacing = ThemeLocals.spacing.current.m

    ScaledContentHost.setScaledContent {
        // Each of the eight combinations maps to one theme style. For example, Primary with Small
        // and Underline gives displayMedium, and Secondary with Regular and None gives
        // headlineLarge. The decoration only selects a style here and does not add an underline
        // itself. Because these whens have no else branch, adding a new case to any of the three
        // types stops this from compiling until it is mapped.
        val textStyle = when (level) {
            CardListItemContent.Primary -> {
                when (size) {
                    ActionRowComposable.Small -> {
                        when (textDecoration) {
                            LabelDecoration.None -> ThemeLocals.typography.current.headlineMedium
                            LabelDecoration.Underline -> ThemeLocals.typography.current.displayMedium
                        }
                    }
                    ActionRowComposable.Regular -> {
                        when (textDecoration) {
                            LabelDecoration.None -> ThemeLocals.typography.current.bodySmall
                            LabelDecoration.Underline -> ThemeLocals.typography.current.bodyLarge
                        }
                    }
                }
            }
            CardListItemContent.Secondary -> {
                when (size) {
                    ActionRowComposable.Small -> {
                        when (textDecoration) {
                            LabelDecoration.None -> ThemeLocals.typography.current.bodyMedium
                            LabelDecoration.Underline -> ThemeLocals.typography.current.labelMedium
                        }
                    }
                    ActionRowComposable.Regular -> {
                        when (textDecoration) {
                            LabelDecoration.None -> ThemeLocals.typography.current.headlineLarge
                            LabelDecoration.Underline -> ThemeLocals.typography.current.displaySmall
                        }
                    }
                }
            }
        }
        // The Text below passes no style, so it inherits the style chosen above through
        // ProvideTextStyle.
        ProvideTextStyle(textStyle) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                // Forcing Ltr keeps the Row order and the Text's start alignment left to right,
                // even in right-to-left locales.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(spacing)
                    ) {
                        // Text that runs past two lines is cut off with an ellipsis instead of
                        // growing the label.
                        Text(
                            text = label,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }
            }
        }
    }
}
