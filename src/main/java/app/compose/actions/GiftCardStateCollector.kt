/*
 * bringIntoView is a suspending call, so each focus gain starts a new coroutine in the supplied
 * scope instead of running inside the callback.
 */
package app.compose.actions

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Scrolls the field into view as soon as it gains focus. */
class GiftCardStateCollector(
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val bringIntoViewRequester: BringIntoViewRequester,
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // Unfocused states are ignored, so losing focus causes no scroll.
        if (focusState.isFocused) {
            coroutineScope.launch {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
