/*
 * Draws a title centred across the full width, on one line that ends in an ellipsis when it
 * overflows.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme3.ThemeLocals

/**
 * With maxLines set to 1, a long title is cut at the width and ends in an ellipsis rather than
 * wrapping.
 */
@Composable
internal fun TitleText(text: String, color: Color) = Text(
    modifier = Modifier.fillMaxWidth(),
    text = text,
    color = color,
    style = ThemeLocals.LocalTypography.current.titleStyle,
    textAlign = TextAlign.Center,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
)
