/*
 * Asks the text input service to hide the software keyboard once, on first composition. The
 * content is held back while the IME inset still has height. Once the inset reaches zero the
 * content is composed, and a remembered flag keeps it composed even if the keyboard opens again
 * later.
 */
@file:JvmName("KeyboardVisibilityContentKt")

package app.design.utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.unit.dp

@Composable
fun keyboardAwareContent(content: @Composable () -> Unit) {
    // Hides the keyboard and only shows the content once the keyboard is gone,
    // after that the content stays shown.
    val textInputService = LocalTextInputService.current
    val insets = WindowInsets.ime
    val density = LocalDensity.current
    // The IME bottom inset is converted to dp, and any height above zero counts as visible.
    val isKeyboardVisible = with(density) { insets.getBottom(density).toDp() } > 0.dp
    var wasKeyboardVisible by remember { mutableStateOf(false) }
    // Keyed on Unit, so the hide request runs only on first entry and not on recomposition.
    LaunchedEffect(Unit) { textInputService?.hideSoftwareKeyboard() }
    if (wasKeyboardVisible || !isKeyboardVisible) {
        // Set during composition, and remember keeps it true for the life of this call site.
        wasKeyboardVisible = true
        content()
    }
}
