/*
 * Each invoke sends a RequestShouldShowIconAnimation event whose callback writes the answer into
 * the shared showIconAnimation state.
 */
package app.home3

import androidx.compose.runtime.MutableState
import app.home2.ShoppingEvent

class HomeToolbarLambda(
    private val showIconAnimation: MutableState<Boolean>,
    private val onEvent: (ShoppingEvent) -> Unit,
) {
    suspend fun invoke() {
        onEvent(
            ShoppingEvent.RequestShouldShowIconAnimation(
                callback = { shouldShow: Boolean -> showIconAnimation.value = shouldShow },
            )
        )
    }
}
