/*
 * Draws a labeled rectangular button on top of the base button. It has a 48 dp minimum height,
 * colors from the chosen style, and an underlined label while the pointer hovers.
 */
package ui.button2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.button.Button as BaseButton

@Composable

fun Button(

    label: String,

    modifier: Modifier = Modifier,

    level: CardListItemContent = CardListItemContent.Primary,

    size: ActionRowComposable = ActionRowComposable.Regular,

    style: ButtonStyle = ButtonStyle.Regular,

    textDecoration: LabelDecoration = LabelDecoration.None,

    enabled: Boolean = true,

    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },

    onClick: () -> Unit

) {

    // Hover state comes from the same interaction source that is passed to the style colors and to
    // the base button, so colors and underline react to the same events.
    val isHovered by interactionSource.collectIsHoveredAsState()

    val buttonColors = style.createColors(interactionSource = interactionSource, enabled = enabled)

    // Hover overrides the caller's choice: with None and the pointer over the button, Underline is
    // used.
    val finalTextDecoration = if (isHovered) LabelDecoration.Underline else textDecoration

    BaseButton(
        RectangleShape,
        buttonColors,
        0.dp,
        enabled,
        onClick,
        modifier.defaultMinSize(minHeight = 48.dp),
        interactionSource = interactionSource
    ) {
        // The call builds the label content, and the trailing () runs it inside the button's
        // content slot.
        LabelButtonContent2(
            label = label,

            level = level,

            size = size,

            textDecoration = finalTextDecoration
        )()
    }
}
