/*
 * Pairs a horizontal content alignment with its matching text alignment.
 */
package author.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

internal data class AuthorAlignment(
    val contentAlignment: Alignment.Horizontal,
    val textAlign: TextAlign
)
