/*
 * Draws a circular stepper control around caller-supplied content. It is 28dp when small and 36dp
 * otherwise, with small or medium spacing as padding. Touch handling wraps everything: inside it
 * come the padding, the caller's modifier, the fixed size, the fade, and the optional fill and
 * outline.
 */
package app.quantity2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.design.interaction.clickableWithDelegate
import app.design.utils.DelegateRect
import app.ui.theme3.LocalSpacings

@Composable
fun QuantityControl(
    onClick: () -> Unit,
    modifier: Modifier,
    size: Alternative,
    isCompact: Boolean,
    isEnabled: Boolean,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // A disabled control is shown at half opacity. isEnabled is not passed to the clickable here,
    // so in this function it changes only the look.
    val alpha = if (isEnabled) 1f else 0.5f
    // A compact control gets a 14dp ripple and a delegate rect of 12; otherwise the ripple is 24dp
    // and the default rect is used.
    val indication = ripple(bounded = false, radius = if (isCompact) 14.dp else 24.dp)
    val interactionSource = remember { MutableInteractionSource() }
    // The chain starts from a fresh Modifier, not the caller's, so the caller's modifier is
    // applied inside the clickable and after the padding.
    val clickableModifier =
        Modifier.clickableWithDelegate(
            delegateRect = if (isCompact) DelegateRect(12) else DelegateRect.Default,
            interactionSource = interactionSource,
            indication = indication,
            onClick = onClick,
        )
    val padding =
        if (size == Alternative.SMALL) LocalSpacings.current.small else LocalSpacings.current.medium
    // Alpha comes before background and border, so the half opacity also fades the fill, the
    // outline and the content.
    var boxModifier =
        clickableModifier
            .padding(padding)
            .then(modifier)
            .size(if (size == Alternative.SMALL) 28.dp else 36.dp)
            .alpha(alpha)
    // Background and border are each drawn only when their color is given
    if (backgroundColor != null) {
        boxModifier = boxModifier.background(color = backgroundColor, shape = CircleShape)
    }
    if (borderColor != null) {
        boxModifier =
            boxModifier.border(
                border = BorderStroke(width = 1.5.dp, color = borderColor),
                shape = CircleShape,
            )
    }
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
