package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.design.utils.resources
import app.transactions.DialogHeader
import campaign.state.ScreenState

internal class ActionLinkContent(
    private val state: ScreenState,
    private val text: String,
    private val onClick: () -> Unit,
    private val onValueChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Null unless the state is an Error that carries a message, which decides what the
        // header action does.
        val errorMessage =
            (state as? ScreenState.Error)?.errorMessage?.resolve(resources())
        DialogHeader(
            title = text,
            onCloseClicked = remember(errorMessage, onClick, onValueChange) {
                {
                    // With an error present, the header action hands the resolved message to
                    // onValueChange instead of calling onClick.
                    if (errorMessage != null) onValueChange(errorMessage) else onClick()
                }
            }
        )
    }
}
