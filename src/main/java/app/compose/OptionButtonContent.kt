/*
 * Wraps PrimaryButton so that a click sends the shown label and the ScreenState the button was
 * built for to a single callback.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dalvolor.StampTransferState
import app.transactions.PrimaryButton
import campaign.state.ScreenState

internal class OptionButtonContent(
    private val label: String,
    private val icon: StampTransferState?,
    private val onClick: (String, ScreenState) -> Unit,
    private val state: ScreenState,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // The click lambda is rebuilt only when onClick, label or state changes.
        PrimaryButton(
            actionButtonText = label,
            stampTransferState = icon,
            onActionButtonClicked = remember(onClick, label, state) { { onClick(label, state) } },
            actionEnabled = enabled
        )
    }
}
