/*
 * Pairs display text with its horizontal alignment for the screen's title and subtitle.
 */
package app.ui.viewdata3

import androidx.compose.ui.Alignment
import app.label.text.UiText

data class AlignedTextViewData(val alignment: Alignment.Horizontal, val text: UiText) {
}
