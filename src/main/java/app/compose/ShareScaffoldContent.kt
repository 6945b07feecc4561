/*
 * Fills the scaffold body by crossfading on the current ScreenState. During the fade, the old
 * state and the new one are each drawn by a fresh StateSlotContent that gets the same two
 * callbacks.
 */
package app.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import campaign.state.ScreenState

internal class ShareScaffoldContent(
    private val state: ScreenState,
    private val onSubmit: (String, String) -> Unit,
    private val onTextChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        Crossfade(targetState = state) { targetState ->
            StateSlotContent(onSubmit, onTextChange).invoke(targetState)
        }
    }
}
