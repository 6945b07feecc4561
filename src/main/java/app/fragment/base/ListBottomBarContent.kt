/*
 * Renders a full-width column with a primary button above an outlined secondary button, each
 * labelled with a UiText resolved against the current context's resources. Click callbacks and
 * labels are fixed when the class is built, while Content must run inside a composition because it
 * reads LocalContext and the theme locals. Start, top and end padding come from the theme's
 * content padding. Bottom padding is the system navigation bar height passed through
 * rememberIntToDp, which keeps the buttons clear of that bar.
 */
package app.fragment.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.design.utils.pxToDp as rememberIntToDp
import app.label.text.UiText
import app.theme5.AppTheme
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals

class ListBottomBarContent(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val primaryLabel: UiText,
    private val secondaryLabel: UiText
) {

    @Composable
    fun Content() {
        val context = LocalContext.current
        // System navigation bar height in pixels, 0 when the platform defines none
        val resources = context.resources
        // The id is looked up by name on every composition because it is not a compile-time
        // constant.
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (identifier == 0) 0 else resources.getDimensionPixelSize(identifier)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeLocals.spacings.current.contentPadding,
                    top = ThemeLocals.spacings.current.contentPadding,
                    end = ThemeLocals.spacings.current.contentPadding,
                    bottom = rememberIntToDp(navigationBarHeight)
                )
        ) {
            // Both buttons share the small corner shape.
            TypedButton(
                variant = ButtonVariant.PRIMARY,
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxWidth(),
                shape = AppTheme.LocalAppSizes.current.small
            ) {
                // The label is resolved from the composition's context resources instead of being
                // stored as a fixed string.
                Text(
                    primaryLabel.resolve(context.resources),
                    style = ThemeLocals.typography.current.bodySmall
                )
            }
            // The gap between the two buttons uses the theme's item spacing.
            Spacer(Modifier.height(ThemeLocals.spacings.current.itemSpacing))
            TypedButton(
                variant = ButtonVariant.SECONDARY_OUTLINED,
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth(),
                shape = AppTheme.LocalAppSizes.current.small
            ) {
                Text(
                    secondaryLabel.resolve(context.resources),
                    style = ThemeLocals.typography.current.bodySmall
                )
            }
        }
    }
}
