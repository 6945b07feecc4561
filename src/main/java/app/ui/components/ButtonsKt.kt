/*
 * Builds the app's Material 3 buttons on one composable, CoreButton, which every other button here
 * reaches directly or through TypedButton or ContainedButton. CoreButton chooses a filled Button
 * or an OutlinedButton on its outlined flag. When no content color is given, it derives one from
 * the container color through getTextColorForBackground. It also sets a minimum height and wraps
 * content in the theme's bodySmall text style. The other functions only fix defaults: variant
 * colors, the theme's tonal or contained color, 38% alpha disabled colors, square corners and
 * minimum heights of 44 or 48 dp, with shapes and colors read from the app theme's composition
 * locals at the call site.
 */
@file:JvmName("ButtonsKt")

package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.color.getTextColorForBackground
import app.ui.theme3.LocalShapes as LocalAppShapes
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalTypography as LocalAppTypography

/**
 * A non-null containerColor overrides the variant's background. The disabled background and the
 * outlined flag always come from variant.
 */
@Composable
@JvmName("TypedButton")
fun TypedButton(
    variant: ButtonVariant,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fillWidth: Boolean = false,
    shape: CornerBasedShape = LocalAppShapes.current.small,
        containerColor: Color? = null,
     contentColor: Color? = null,
    content: @Composable RowScope.() -> Unit
) {
    // Delegate color logic to CoreButton
    CoreButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        containerColor =
            containerColor ?: variant.backgroundColor(),
        contentColor = contentColor,
        disabledColor = variant.disabledBackgroundColor(),
        shape = shape,
        outlined = variant.isOutlined,
        fillWidth = fillWidth,
        content = content
    )
}

/**
 * Horizontal labeled button that can optionally display an icon before/after the label.
 *
 * @param leadingIcon optional icon to draw to the left of the label
 * @param trailingIcon optional icon to draw to the right of the label
 */
@Composable
fun LabeledIconButton(
    modifier: Modifier,
    enabled: Boolean,
    label: String,
    contentDescription: String,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    onClicked: () -> Unit
){
    // The empty semantics block with mergeDescendants = true makes the icon and label one
    // accessibility node, so the leading icon's description and the label are read together.
    // RoundedCornerShape(0) gives square corners.
    ContainedButton(onClick = onClicked, modifier = modifier
        .semantics(mergeDescendants = true) {
        }, enabled = enabled, shape = RoundedCornerShape(0)) {
        // Only the leading icon carries contentDescription, and a null leadingIcon simply draws
        // nothing before the label.
        leadingIcon?.let { Icon(painter = it, contentDescription = contentDescription) }
        Text(text = label)
        // A null description keeps the trailing icon out of the merged node's spoken text.
        trailingIcon?.let { Icon(painter = it, contentDescription = null) }
    }
}

/**
 * Contained button with a title on the right and optional text lines on the left.
 *
 * @param sideTitle title text shown on the right
 * @param sideText optional text shown on the left
 * @param sideSubtext optional text shown below [sideText]
 */
@Composable
@JvmName("SideTitledButton")
fun SideTitledButton(
    enabled: Boolean,
    sideTitle: String,
    contentDescription: String,
    onClicked: () -> Unit,
    modifier: Modifier,
    sideText: String?,
    sideSubtext: String?,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    color: Color?
){
    // Same pattern as LabeledIconButton: one merged accessibility node, square corners, and
    // ContainedButton's default contained color and 48 dp minimum height.
    ContainedButton(onClick = onClicked, modifier = modifier
        .semantics(mergeDescendants = true) {
        }, enabled = enabled, shape = RoundedCornerShape(0),

    ) {
        leadingIcon?.let { Icon(painter = it, contentDescription = contentDescription) }
        // weight(1f) gives the text column all the row width left over, which pushes sideTitle and
        // the trailing icon to the end. A null sideText or sideSubtext just omits that line.
        Column(modifier = Modifier.weight(1f)) {
            sideText?.let { Text(text = it) }
            sideSubtext?.let { Text(text = it) }
        }
        // A null color becomes Color.Unspecified, so the title falls back to the content color the
        // button provides.
        Text(text = sideTitle, color = color ?: Color.Unspecified)
        trailingIcon?.let { Icon(painter = it, contentDescription = null) }
    }
}



// --------------------------------------------------------------------------------
// Preconfigured Buttons
// --------------------------------------------------------------------------------
@Composable
@JvmName("TonalButton")
fun TonalButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
        shape: CornerBasedShape = LocalAppShapes.current.small,
        contentColor: Color? = null,
        color: Color = LocalAppColors.current.tonalButton,
    borderWidth: Dp = 1.dp,
    content: @Composable RowScope.() -> Unit
) {
    // Goes through CoreButton's outlined path. With no contentColor, the derived text color fills
    // the button, and color is used for the border and content. When disabled, the border and
    // content use color at 38% alpha: an opaque color keeps its RGB at alpha 0.38.
    CoreButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 44.dp),
        enabled = enabled,
            containerColor = color,
            contentColor = contentColor,
        disabledColor = color.copy(alpha = 0.38f),
        shape = shape,
        outlined = true,
        borderWidth = borderWidth,
        content = content
    )
}


/**
 * Colors and the disabled background come from ButtonVariant.PRIMARY with no overrides. fillWidth
 * stays false, so CoreButton adds its 44 dp minimum height.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
        shape: CornerBasedShape = LocalAppShapes.current.small,
    content: @Composable RowScope.() -> Unit
) {
    TypedButton(
        variant = ButtonVariant.PRIMARY,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        content = content
    )
}

/**
 * Identical to PrimaryButton except that the colors come from ButtonVariant.SECONDARY.
 */
@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: CornerBasedShape = LocalAppShapes.current.small,
    content: @Composable RowScope.() -> Unit
) {
    TypedButton(
        variant = ButtonVariant.SECONDARY,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        content = content
    )
}


/**
 * Filled button whose content color is always derived from containerColor, since no contentColor
 * is passed. It asks for a 48 dp minimum height on top of the 44 dp one CoreButton adds.
 */
@Composable
@JvmName("ContainedButton")
fun ContainedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = LocalAppColors.current.containedButton,
    shape: CornerBasedShape = LocalAppShapes.current.small,
    content: @Composable RowScope.() -> Unit
) {
    CoreButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        enabled = enabled,
        containerColor = containerColor,
        disabledColor = containerColor.copy(alpha = 0.38f),
        shape = shape,
        outlined = false,
        content = content
    )
}

/**
 * Passes outlined = false with invertColors = true, so it draws a borderless filled Button: the
 * container takes the text color derived from color, and the content takes color itself.
 */
@Composable
@JvmName("OutlinedButton")
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: CornerBasedShape = LocalAppShapes.current.small,
    color: Color = LocalAppColors.current.tonalButton,
    content: @Composable RowScope.() -> Unit
) {
    CoreButton(
        onClick = onClick,
           modifier = modifier.heightIn(min = 44.dp),
        enabled = enabled,
           containerColor = color,
           disabledColor = color.copy(alpha = 0.38f),
        shape = shape,
        outlined = false,
        invertColors = true,
        content = content
    )
}

// --------------------------------------------------------------------------------
// Core Button
// --------------------------------------------------------------------------------
@Composable
@JvmName("CoreButton")
fun CoreButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    containerColor: Color,
    contentColor: Color? = null, // falls back to a color derived from containerColor
    disabledColor: Color,
      shape: CornerBasedShape = LocalAppShapes.current.small,
    outlined: Boolean,
    borderWidth: Dp = 1.dp,
    invertColors: Boolean = false, // swaps container and content colors of the filled button
    fillWidth: Boolean =  false,

    content: @Composable RowScope.() -> Unit
) {
    // outlined selects the branch. Only the filled branch honors invertColors and fillWidth; the
    // outlined branch ignores both.
    if (!outlined) {
        // fillWidth only decides whether a 44 dp minimum height is added. With it, the caller's
        // modifier passes through unchanged.
        val buttonModifier = if (fillWidth) {
            modifier
        } else {
            modifier.heightIn(min = 44.dp)
        }
        // An explicit contentColor always wins. Otherwise, normal mode uses the text color derived
        // from containerColor, while inverted mode uses containerColor itself, and the next line
        // puts the derived color in the container, swapping the two.
        val resolvedContent = contentColor
            ?: if (invertColors) containerColor else getTextColorForBackground(containerColor)
        val resolvedColor = if (invertColors) getTextColorForBackground(containerColor) else containerColor
        // Disabled content is containerColor at 38% alpha. For a fully opaque color, copy(alpha =
        // 0.38f) keeps its RGB and makes it 38% opaque.
        val disabledContent = containerColor.copy(alpha = 0.38f)
        // When enabled is false, disabledColor fills the container and the content uses
        // containerColor at 38% alpha, whether or not colors are inverted. elevation = null draws
        // no shadow.
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = resolvedColor,
                contentColor = resolvedContent,
                disabledContainerColor = disabledColor,
                disabledContentColor = disabledContent
            ),
            elevation = null
        ) {
            // Any Text in content without its own style gets the theme's bodySmall style.
            ProvideTextStyle(LocalAppTypography.current.bodySmall) {
                content()
            }
        }
    } else {
        // The border follows enabled: containerColor normally, disabledColor when disabled.
        val border = BorderStroke(borderWidth, if (enabled) containerColor else disabledColor)
        // The derived text color is computed even when contentColor is given, because it is only
        // used below in the null case.
        val resolvedContent = contentColor ?: getTextColorForBackground(containerColor)
        // No disabledContainerColor is passed, so that stays at the Material default, and disabled
        // content takes disabledColor. The 44 dp minimum height applies here regardless of
        // fillWidth.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.heightIn(min = 44.dp),
            enabled = enabled,
            shape = shape,
            // Without an explicit contentColor the derived text color fills the button and the
            // content takes containerColor; an explicit contentColor is drawn on containerColor.
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = if (contentColor == null) resolvedContent else containerColor,
                contentColor = contentColor ?: containerColor,
                disabledContentColor = disabledColor
            ),
            elevation = null,
            border = border
        ) {
            // Same bodySmall default as the filled branch, so both paths style text alike.
            ProvideTextStyle(LocalAppTypography.current.bodySmall) {
                content()
            }
        }
    }
}
