/*
 * Pairs subtitle text with a composable lambda that resolves its color.
 */
package app.order.viewdata

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.label.text.UiText

data class SubTitleViewData(
    val text: UiText,
    val color: @Composable () -> Color,
)
