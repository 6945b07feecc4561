/*
 * Draws a theme-sized square with a 1dp rounded border. When checked, it shows a check image
 * tinted the same color as the border. Its accessibility description also depends on the checked
 * state.
 */
@file:JvmName("TintedCheckIcon")

package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens as LocalDimensions

@Composable
@JvmName("TintedCheckIcon")
fun TintedCheckIcon(
    modifier: Modifier = Modifier,
    checked: Boolean,
    checkedColor: Color = LocalColors.current.selected,
    uncheckedColor: Color = LocalColors.current.secondary,
    errorColor: Color = LocalColors.current.destructive,
    isError: Boolean = false
) {
    // Picks one of two string resources, depending on checked, to use as the spoken description.
    val description = stringResource(if (checked) 2131954338 else 2131953396)
    // Error takes precedence: with isError true and checked true the result is still errorColor.
    // Without an error, checked picks checkedColor and otherwise uncheckedColor.
    val color = if (isError) errorColor else if (checked) checkedColor else uncheckedColor
    val colorFilter = ColorFilter.tint(color)
    // Keyed on description, so the semantics block is rebuilt only when the text changes; kind 0
    // assigns the text as contentDescription.
    val semanticsProperties = remember(description) { SemanticsActionLambda(description, 0) }
    // The border is drawn at the theme's iconSize, and the 3dp vertical padding insets the image
    // inside it.
    Box(
        modifier = modifier
            .size(LocalDimensions.current.iconSize)
            .border(1.dp, color, RoundedCornerShape(3.dp))
            .padding(vertical = 3.dp)
            .semantics(properties = semanticsProperties)
    ) {
        // When unchecked, only the empty bordered box is drawn.
        if (checked) {
            Image(
                painter = painterResource(2131231819),
                contentDescription = null,
                colorFilter = colorFilter
            )
        }
    }
}
