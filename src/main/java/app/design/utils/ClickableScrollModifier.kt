/*
 * Enlarges the clickable touch area by the given padding on each side while leaving the drawn
 * content where it was. A first graphics layer scales and shifts everything after it, so the
 * clickable is hit-tested over the enlarged area. A second layer applies the inverse transform so
 * the content keeps its original size and position. The measured size from onSizeChanged feeds the
 * scale, so until the first measurement the scale stays at 1.
 */
package app.design.utils

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntSize

class ClickableScrollModifier(
    private val paddingValues: DelegateRect,
    private val interactionSource: MutableInteractionSource,
    private val indication: Indication?,
    private val enabled: Boolean,
    private val clickLabel: String?,
    private val role: Role?,
    private val onClick: () -> Unit,
) {
    fun apply(modifier: Modifier) = modifier.composed {
        val density = LocalDensity.current

        var layoutBounds by remember {
            mutableStateOf(IntSize.Zero)
        }

        // The padding is converted from dp to pixels once for each paddingValues.
        val rect = remember(paddingValues) {
            Rect(
                left = with(density) { paddingValues.left.toPx() },
                top = with(density) { paddingValues.top.toPx() },
                right = with(density) { paddingValues.right.toPx() },
                bottom = with(density) { paddingValues.bottom.toPx() },
            )
        }

        // Scale that grows the measured size by the extra padding on each axis
        val scale = remember(layoutBounds, rect) {
            // A zero size would divide by zero, so the scale is left at 1 until a real size has
            // been measured.
            if (layoutBounds.width != 0 && layoutBounds.height != 0) {
                // The scale becomes zero rather than negative when negative padding outweighs the
                // size.
                Offset(
                    x = ((rect.left + rect.right + layoutBounds.width) / layoutBounds.width).coerceAtLeast(0f),
                    y = ((rect.top + rect.bottom + layoutBounds.height) / layoutBounds.height).coerceAtLeast(0f),
                )
            } else {
                Offset(1f, 1f)
            }
        }

        Modifier
            .graphicsLayer {
                scaleX = scale.x
                scaleY = scale.y
                // Scaling happens around the centre and grows the area equally on both sides, so
                // this shift makes the growth uneven. For example, with width 100, left 10 and
                // right 30, scaleX is 1.4 and the span becomes -20..120. Shifting by 10 gives
                // -10..130, which is 10 extra on the left and 30 extra on the right.
                translationX = (rect.right - rect.left) / 2f
                translationY = (rect.bottom - rect.top) / 2f
            }
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClickLabel = clickLabel,
                role = role,
                onClick = onClick,
            )
            .graphicsLayer {
                // These values invert the outer layer. The translation is divided by the scale
                // because it is applied inside the scaled coordinates.
                scaleX = 1f / scale.x
                scaleY = 1f / scale.y
                translationX = (rect.left - rect.right) / 2f / scale.x
                translationY = (rect.top - rect.bottom) / 2f / scale.y
            }
            .onSizeChanged { layoutBounds = it }
    }
}
