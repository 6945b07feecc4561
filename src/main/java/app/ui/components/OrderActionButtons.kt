package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** [SideTitledButton] under the names the order actions pass: text beside, title under it, label on the side. */
@Composable
fun SideTitledButton(
    enabled: Boolean,
    contentDescription: String,
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    title: String?,
    label: String,
    iconStart: Painter?,
    iconEnd: Painter?,
    backgroundColor: Color?,
) = SideTitledButton(
    enabled = enabled,
    sideTitle = label,
    contentDescription = contentDescription,
    onClicked = onClick,
    modifier = modifier,
    sideText = text,
    sideSubtext = title,
    leadingIcon = iconStart,
    trailingIcon = iconEnd,
    color = backgroundColor,
)

/** [LabeledIconButton] under the names the order actions pass: icons at start and end, the text as its label. */
@Composable
fun LabeledIconButton(
    modifier: Modifier,
    enabled: Boolean,
    contentDescription: String,
    iconStart: Painter?,
    iconEnd: Painter?,
    onClick: () -> Unit,
    text: String,
) = LabeledIconButton(
    modifier = modifier,
    enabled = enabled,
    label = text,
    contentDescription = contentDescription,
    leadingIcon = iconStart,
    trailingIcon = iconEnd,
    onClicked = onClick,
)
