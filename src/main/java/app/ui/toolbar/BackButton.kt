/*
 * Shows the shared back-arrow icon as a clickable button that runs the given callback.
 */
package app.ui.toolbar

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun BackButton(onBackButtonClick: () -> Unit) {
    IconButton(onClick = onBackButtonClick, content = BackButtonHolder.backButtonContent)
}
