/*
 * Draws a button's centered content. Loading shows sized content with no content lambda, and the
 * other states show the model's icon with its description. Layout direction inside the box is
 * forced to left-to-right, so this content lays out the same in right-to-left locales.
 */
package ui.button

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.compose.sizing.SizeSwitch
import app.compose.sizing.SizeSwitchComposable
import ui.icon.Icon

object IconContent {

    @Composable
    fun render(
        icon: IconModel,
        size: TalmeVioFragment,
        state: CardListItemContent,
        modifier: Modifier = Modifier
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                when (state) {
                    CardListItemContent.Loading -> {
                        SizeSwitchComposable.SizedContent(
                            size = when (size) {
                                TalmeVioFragment.Small -> SizeSwitch.Small
                                TalmeVioFragment.Regular -> SizeSwitch.Regular
                            },
                            content = null
                        )
                    }

                    CardListItemContent.Enabled,
                    CardListItemContent.Disabled -> {
                        // Disabled still draws the icon; isEnabled comes from the model rather
                        // than from state, and tint is null.
                        Icon(
                            icon = icon.icon,
                            description = icon.contentDescription,
                            tint = null,
                            isEnabled = icon.isEnabled
                        )
                    }
                }
            }
        }
    }
}
