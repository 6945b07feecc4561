package app.ui.components

import androidx.compose.ui.text.TextRange

/**
 * Input state for an integer field.
 *
 * @param intValue the current integer value
 * @param selection the selection range of the input
 * @param composition the composition range of the input, if any
 */
data class IntFieldValue(
    val intValue: Int = 0,
    val selection: TextRange = TextRange.Zero,
    val composition: TextRange? = null
)
