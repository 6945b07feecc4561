/*
 * Draws the opaque bar that AppBar fades in: a surface-coloured row holding the back button, title
 * and nav icon, with a divider below it. The constructor only keeps the values AppBar passes in.
 * Content is an extension on AnimatedVisibilityScope, so it can only be called inside an
 * AnimatedVisibility block. The interaction source comes from AppBar, where it is remembered.
 */
package app.welvitra

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.NavigationBackButton
import app.ui.theme3.ThemeLocals

internal class AnimatedTopBar( val state: MutableInteractionSource,
                              val modifier: Modifier,
                              val fillWidth: Boolean,
                              val onBack: () -> Unit,
                              val title: AppBarTitle,
                              val titleColor: Color,
                              val content: NavIcon) {



    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Swallows clicks so they don't reach what lies behind the bar
        val clickable  = Modifier.clickable(
            interactionSource = state,
            indication = null,
            onClick = { }
        )

        val background = modifier.background(ThemeLocals.colors.current.surface)
        // Background comes before statusBarsPadding, so when fillWidth is true the surface colour
        // also fills the status bar area above the row.
        val parentModifier  = if(fillWidth) background.statusBarsPadding() else background

        Column(clickable) {
            Row(
                parentModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NavigationBackButton({ onBack() })

                // The cast needs a DefaultTitle. AppBar only ever passes one, and a CustomTitle
                // would throw ClassCastException here.
                AppBarTitle(
                    title = title as AppBarTitle.DefaultTitle,
                    color = titleColor,
                )

                PageContent(
                    icon = content,
                    color = ThemeLocals.colors.current.onSurface,
                )
            }

            // The divider sits in the Column but outside the padded Row, so it spans the bar's
            // full width under the controls.
            HorizontalDivider(color = ThemeLocals.colors.current.divider)
        }

    }
}
