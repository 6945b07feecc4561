/*
 * Renders a circular icon button by passing settings through to the shared Button. Style selects
 * the border width, size selects the inner content box size, and variant supplies colors based on
 * the interaction source and the enabled flag. The outer size stays fixed at 48 dp. In the Loading
 * state, clicks are blocked and a spoken label is added, while IconContent draws sized loading
 * content in place of the icon.
 */
package ui.button

import com.eldevex.albertheijn.R

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.Button
import app.ui.theme3.AppTheme

object ActionButton {

    @Composable
    fun render(
        icon: IconModel,
        modifier: Modifier,
        style: BaseSubscriptionFragment = BaseSubscriptionFragment.Primary,
        size: TalmeVioFragment,
        variant: ActionRowComposable = ActionRowComposable.Regular,
        state: CardListItemContent = CardListItemContent.Enabled,
        interactionSource: InteractionSource = remember { MutableInteractionSource() },

        onClick: () -> Unit
    ) {
        // Loading counts as enabled for colors, but Button's enabled flag is true only for
        // Enabled. A loading button therefore keeps active colors yet ignores clicks.
        val enabledEvent = state != CardListItemContent.Disabled

        val colors = variant.colors(
            interactionSource = interactionSource,
            style = style,
            isEnabled = enabledEvent
        )

        val borderWidth = when (style) {
            BaseSubscriptionFragment.Primary -> AppTheme.borderWidths.primary
            BaseSubscriptionFragment.Secondary -> AppTheme.borderWidths.secondary
        }

        // This sizing sets the inner content box below, not the outer button size.
        val contentPadding = when (size) {
            TalmeVioFragment.Small -> AppTheme.sizings.buttonSmall
            TalmeVioFragment.Regular -> AppTheme.sizings.buttonRegular
        }

        // The outer size is always 48 dp, whatever size is passed.
        val constrainedModifier = modifier.size(48.dp)

        val contentModifier = Modifier.size(contentPadding)

        app.button.Button(
            shape = CircleShape,
            colors = colors,
            borderWidth = borderWidth,
            contentPadding = true,
            onClick = onClick,
            modifier = constrainedModifier,
            contentModifier = contentModifier,
            interactionSource = interactionSource,
            enabled = state == CardListItemContent.Enabled,
            accessibilityLabelText = when (state) {
                // Only Loading gets an accessibility label; Enabled and Disabled pass null.
                CardListItemContent.Loading -> stringResource(id = R.string.loading_state_accessibility_label)
                CardListItemContent.Enabled,
                CardListItemContent.Disabled -> null
            }
        ) {
            IconContent.render(
                icon = icon,
                size = size,
                state = state
            )
        }
    }
}
