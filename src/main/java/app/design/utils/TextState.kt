/*
 * Groups the full text, its displayed and possibly shortened form, and the layout and visibility
 * callbacks.
 */
package app.design.utils

import androidx.compose.ui.text.TextLayoutResult

data class TextState(
    val text: String,
    val ellipsizedText: String,
    val textLayoutResultHandler: (TextLayoutResult) -> Unit,
    val onEllipsizedTextVisibilityChange: (Boolean) -> Unit
)
