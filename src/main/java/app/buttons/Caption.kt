/*
 * Draws a small circular progress spinner, 16 dp wide with a 2 dp stroke, in the theme's loading
 * indicator color.
 */
@file:JvmName("Caption")

package app.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors

@Composable
fun renderCaption() {
    CircularProgressIndicator(
        modifier = Modifier.size(16.dp),
        color = LocalColors.current.loadingIndicator,
        strokeWidth = 2.dp
    )
}
