/*
 * Chooses what the connected-cards page shows from its PageState: Loading renders showDateMessage
 * across the full width with small padding, and Content passes its data and both click callbacks
 * to ConnectNewCardContent.
 */
package app.ui.components3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards.PageState
import app.ui.theme3.ThemeLocals
import app.ui.components.showDateMessage

@Composable
internal fun ConnectedCardsScreen(
    viewData: PageState,
    onConnectNewCardClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Loading is matched by equality, while Content is matched by type, so the smart cast lets
    // viewData be passed on as PageState.Content.
    when (viewData) {
        PageState.Loading -> {
            showDateMessage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ThemeLocals.spacings.current.extraSmall)
            )
        }
        is PageState.Content -> {
            ConnectNewCardContent(
                viewData = viewData,
                onConnectNewCardClick = onConnectNewCardClick,
                onBackPressed = onBackPressed
            )
        }
    }
}
