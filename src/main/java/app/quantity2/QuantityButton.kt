/*
 * Renders the current quantity as a tappable number inside a rounded outline. isActive decides
 * whether clicks are enabled, and it also switches the outline and text between the passed colors
 * and the theme border and default colors. isEnabled only tunes the touch delegate and the ripple
 * radius.
 */
package app.quantity2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import app.design.interaction.clickableWithDelegate
import app.design.utils.DelegateRect
import app.design.utils.scaleTextStyle
import style.ColorStyle
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

@Composable
fun QuantityButton(
    modifier: Modifier,
    onClick: () -> Unit,
    isEnabled: Boolean = false,
    size: Alternative,
    quantity: Int,
    activeColor: Color,
    enabledTextColor: Color,
    isActive: Boolean,
) {
    // This formatted label replaces the bare digits as the semantics content description below.
    val quantityLabel =
        stringResource(
            R.string.menagerie_product_detail_quantity_label,
            quantity,
        )

    val inactiveColor = LocalColors.current.border

    // With isEnabled the ripple radius is 12dp and the delegate rect is 12; otherwise the radius
    // is 24dp and the default rect is used.
    val indication = ripple(bounded = false, radius = if (isEnabled) 12.dp else 24.dp)
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable is chained first, so the padding and sizes added after it lie inside the area
    // it wraps.
    var clickableModifier =
        modifier.clickableWithDelegate(
            delegateRect = if (isEnabled) DelegateRect(12) else DelegateRect.Default,
            enabled = isActive,
            interactionSource = interactionSource,
            indication = indication,
            onClick = onClick,
        )

    val isSmall = size == Alternative.SMALL
    // Only the small size gets this padding, medium horizontally and small vertically. This
    // enlarges the tappable area around the 34x24dp outline.
    if (isSmall) {
        clickableModifier =
            clickableModifier.padding(
                horizontal = LocalSpacings.current.medium,
                vertical = LocalSpacings.current.small,
            )
    }
    // drawBehind precedes width and height, so the outline fills the fixed box: 34x24dp when
    // small, 58x36dp otherwise. wrapContentSize then centers the text inside that box. The text
    // takes enabledTextColor when active and the default color style otherwise.
    Text(
        text = quantity.toString(),
        modifier =
            clickableModifier
                .drawBehind(
                    CircleDrawBehind(
                        activeColor = activeColor,
                        inactiveColor = inactiveColor,
                        isActive = isActive,
                    ),
                )
                .width(if (isSmall) 34.dp else 58.dp)
                .height(if (isSmall) 24.dp else 36.dp)
                .semantics { contentDescription = quantityLabel }
                .wrapContentSize()
                .testTag("quantity_button"),
        color = if (isActive) enabledTextColor else ColorStyle.Default.toColor(),
        textAlign = TextAlign.Center,
        style = LocalTypography.current.bodySmall.scaleTextStyle(scale = 1.3f),
    )
}
