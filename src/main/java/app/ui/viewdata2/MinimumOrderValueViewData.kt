package app.ui.viewdata2

import androidx.compose.ui.text.AnnotatedString
/**
 * Holds a single text value of type AnnotatedString.
 */
data class MinimumOrderValueViewData(
    val text: AnnotatedString
)
