/*
 * Builds a row-scoped composable lambda that shows the given string as one Text.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal fun ButtonContent(
    text: String,
): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
    )
}
