/*
 * Produces a slot lambda that shows a back button, which calls the presenter's onBackPressed.
 */
package app.ui.components3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cards.connected.ConnectedCardsViewModel
import app.ui.components.NavigationBackButton

internal fun BackHandlerContent(
    presenter: ConnectedCardsViewModel
): @Composable () -> Unit = {
    val onBackPressed = remember(key1 = presenter) {
        presenter::onBackPressed
    }

    NavigationBackButton(onBackPressed)
}
