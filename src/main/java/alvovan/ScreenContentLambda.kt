/*
 * Composable callable rendering AlvoVanScreen with null and the back-button flag.
 */
package alvovan

import androidx.compose.runtime.Composable
import ui.AlvoVanScreen

class ScreenContentLambda(private val showBackButton: Boolean) {
    @Composable
    operator fun invoke() {
        AlvoVanScreen(null, showBackButton)
    }
}
