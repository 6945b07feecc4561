package app.ui.viewdata3

import P0.c_2
import app.label.text.UiText

/**
 * Pairs a title or subtitle text with how it is aligned on screen.
 */
data class AlignedTextViewData(val alignment: c_2.b_2, val text: UiText) {
}
