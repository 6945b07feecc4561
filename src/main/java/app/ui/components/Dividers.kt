/*
 * Supplies a divider that always fills the available width, with a fixed default color.
 * fillMaxWidth is chained after the caller's modifier.
 */
@file:JvmName("Dividers")

package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
@JvmName("Divider")
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFE0E0E0)
) {
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        color = color
    )
}
