package app.home.ui

import androidx.compose.runtime.Composable
import app.ui.components.NavigationBackButton

/**
 * Wraps the back button so the top bar receives a stable composable object.
 */
class NavigationIconContent(
    private val onNavigationClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        NavigationBackButton(onNavigationClick)
    }
}
