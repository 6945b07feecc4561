/*
 * Renders a bottom quantity control whose look is driven by a progress fraction. A colored bar
 * fades in beneath a row holding a decrease button, an optional caller slot, and a toggle plus
 * increase group. Progress feeds several derived values: a gray tint for the icons, an on/off
 * alpha that shows the toggle and slot only at full progress, and the bar's background alpha and
 * shadow. Each click goes straight to its callback, and the picker keeps no quantity of its own.
 * The bar and the row share the ButtonSize height and navigation-bar padding, so they overlap
 * exactly.
 */
package app.cart.ui3

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.blueberry.tokens.SpacingTokens
import app.ui.theme3.ThemeLocals
import app.design.utils.drawHorizontalShadow

@Composable
internal fun QuantityPicker(
    modifier: Modifier,
    progress: Float,
    enabled: Boolean,
    content: @Composable (RowScope.(modifier: Modifier) -> Unit)? = null,
    color: Color = ThemeLocals.colors.current.primary(),
    onToggleClick: () -> Unit,
    onIncreaseClick: () -> Unit,
    onDecreaseClick: () -> Unit,
) {
    // This inverts progress for the icon tint. For example, progress 0.25 gives 0.75.
    val buttonAndLabelProgress = 1 - progress
    // This snaps progress to 0 or 1 for alpha. At 0.99 the toggle icon and slot are invisible, and
    // they appear only once progress reaches 1.
    val button1LeftProgress = if (progress < 1) 0f else 1f
    // This builds an opaque gray from the inverted value. Progress 0 gives white (1,1,1), 0.25
    // gives (0.75,0.75,0.75), and 1 gives black.
    val buttonColor = kotlin.run { with(buttonAndLabelProgress) { Color(this, this, this, 1f) } }
    Box(modifier = modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        // Drawn first so it sits under the row of buttons, and it receives the raw progress
        // rather than the snapped value.
        ProgressBar(progress, color = color)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .height(ButtonSize.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The whole 56dp box is a touch target for decrease. The 20dp icon inside it also
            // calls onDecreaseClick, and each clickable remembers its own interaction source.
            Box(
                modifier = Modifier
                    .size(ButtonSize.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onDecreaseClick
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_minus),
                    contentDescription = stringResource(R.string.remove_product_qty_cd),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = onDecreaseClick
                        ),
                    tint = buttonColor
                )
            }
            // Optional slot between the decrease button and the toggle/increase group
            content?.invoke(
                this,
                Modifier
                    .weight(1f)
                    .alpha(button1LeftProgress)
                    .padding(end = ThemeLocals.spacings.current.spacingValue())
            )
            // With a slot present, this group only wraps its icons, so the slot's weight(1f) takes
            // the spare width. Without a slot, the group takes that weight itself, and End
            // arrangement pushes its icons to the right edge.
            Row(
                modifier = (if (content != null) Modifier.wrapContentWidth() else Modifier.weight(1f))
                    .padding(end = ThemeLocals.spacings.current.spacingValue()),
                horizontalArrangement = Arrangement.End,
            ) {
                // The icon and its description follow enabled. Enabled draws a white checked icon;
                // otherwise the outline is tinted with the progress gray.
                Icon(
                    painter = painterResource(if (enabled) R.drawable.ic_checked else R.drawable.ic_checked_outline),
                    contentDescription = stringResource(if (enabled) R.string.skip_ingredient_cd else R.string.add_ingredient_cd),
                    modifier = Modifier
                        .size(20.dp)
                        .alpha(button1LeftProgress)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = onToggleClick
                        ),
                    tint = if (enabled) Color.White else buttonColor,
                )
                Spacer(modifier = Modifier.width(ThemeLocals.spacings.current.itemSpacing()))
                Icon(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = stringResource(R.string.add_product_qty_cd),
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = onIncreaseClick
                        ),
                    tint = buttonColor
                )
            }
        }
    }
}

/**
 * This is a raw float turned into dp at each use. It sets the row height, the decrease box size
 * and the bar height, so the bar sits exactly behind the row.
 */
private val ButtonSize = 56f

@Composable
private fun ProgressBar(progress: Float, color: Color) {
    // This turns the spacing token into Dp and back to its Float, remembered across
    // recompositions.
    val elevation = remember { SpacingTokens.spacingSmall.dp }.value
    // The background alpha is 1.5 × progress, capped at 1. Progress 0.5 gives 0.75, and any
    // progress from about 0.67 upward is fully opaque.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color.copy(alpha = (1.5f * progress).coerceAtMost(1f)))
            .navigationBarsPadding()
            .height(ButtonSize.dp)
            .drawWithContent {
                drawContent()
                // This draws after the content so the shadow is not covered. It passes progress as
                // the layer alpha and shifts the layer down by the bar's full height.
                drawHorizontalShadow(
                    elevation = elevation,
                    layerAlpha = progress,
                    layerTranslation = Offset(0f, size.height)
                )
            }
    )
}
