/*
 * Renders a button whose shape, border width, padding and colors all come from the caller; the
 * outer box sizes and handles input while the inner box does the drawing. ButtonColors supplies
 * three colors: container for the fill, border for the stroke and content for the children. A
 * caller that passes a tag swaps the merged button semantics for that tag.
 */
package app.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import button.colors.ButtonColors
import app.modifier.chainIf
import app.modifier.chainIfNotNull

/**
 * Button surface: an outer box with a minimum touch height that handles clicks and
 * button semantics, and an inner centered box that is clipped, filled, optionally
 * bordered and padded, and provides the content color to [content].
 */
@Composable
fun Button(
    shape: Shape,
    colors: ButtonColors,
    borderWidth: Dp,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    contentModifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    isClickable: Boolean = true,
    tag: String? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // A non-positive width means no border is drawn.
    val border: Dp? = if (borderWidth > 0.dp) borderWidth else null
    // The outer box is at least 48dp tall. Its height is IntrinsicSize.Max, so it takes the
    // tallest intrinsic height its content reports.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .height(IntrinsicSize.Max)
            .chainIf(isClickable) {
                // With indication set to null, no ripple or press highlight is drawn, though
                // interactions still go to interactionSource. When isClickable is false, no click
                // handling is attached at all; when enabled is false, the modifier is attached but
                // clicks are ignored.
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick,
                )
            }
            .semantics(mergeDescendants = true) { role = Role.Button }
            .chainIfNotNull(tag) { clearAndSetSemantics { testTag = it } },
    ) {
        // Clip comes before background, so the rectangular fill takes the shape. Padding comes
        // last, so it insets the content inside the fill and border. Because contentModifier is
        // applied first, its modifiers sit outside the clip.
        Box(
            modifier = contentModifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .clip(shape)
                .background(color = colors.containerColor, shape = RectangleShape)
                .chainIfNotNull(border) { border(BorderStroke(it, colors.borderColor), shape) }
                .padding(contentPadding),
            contentAlignment = Alignment.Center,
        ) {
            // Children that read LocalContentColor, such as material3 Text or Icon, pick up
            // colors.contentColor.
            CompositionLocalProvider(LocalContentColor provides colors.contentColor) {
                content()
            }
        }
    }
}
