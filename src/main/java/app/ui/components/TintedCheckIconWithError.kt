package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The check icon, in the error colour while [showError]. */
@Composable
fun TintedCheckIcon(modifier: Modifier, checked: Boolean, showError: Boolean) {
    TintedCheckIcon(modifier = modifier, checked = checked, isError = showError)
}
