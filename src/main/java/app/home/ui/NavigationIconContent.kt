package app.home.ui

import androidx.compose.runtime.Composable
import app.ui.components.NavigationBackButton

/**
 * Wraps the back button so the top bar receives a stable composable object.
 */
class NavigationIconContent(
    private val onNavigationClick: () -> Unit
) {

    // (The composable function type as a supertype fails at run time: AbstractMethodError of Function2.invoke.)
    @Composable
    operator fun invoke() {
        NavigationBackButton(onNavigationClick)
    }
}
