/*
 * Exposes a text style and selection colors to content through LocalTextStyle and
 * LocalTextSelectionColors. Here they come from ThemeContent as the headline style and the
 * primary-based selection colors.
 */
package app.ui.theme3

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle

@Composable
fun ThemeProvider(
    sharedState: TextStyle,
    lookup: TextSelectionColors,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalTextStyle provides sharedState,
        LocalTextSelectionColors provides lookup,
        content = content
    )
}
