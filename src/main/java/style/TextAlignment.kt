package style

import androidx.compose.ui.text.style.TextAlign

/** Horizontal alignment of text, as the Compose alignment it draws with. */
enum class TextAlignment(val textAlign: TextAlign) {
    CENTERED(TextAlign.Center),
}
