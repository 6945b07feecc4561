package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

internal object DefaultTextStyles {

    // Copy of the library's default style with only the line height style set.
    val DEFAULT_TEXT_STYLE: TextStyle =
        TextStyle.Default.copy(lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))

}
