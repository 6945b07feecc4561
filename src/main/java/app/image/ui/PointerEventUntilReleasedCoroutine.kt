package app.image.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent

internal class PointerEventUntilReleasedCoroutine(
    private val onEvent: (PointerEvent) -> Unit
) {
    // Hands every pointer event to onEvent until no pointer is pressed any more
    suspend fun AwaitPointerEventScope.run() {
        // The do-while hands over the release event itself before the loop stops.
        do {
            val event = awaitPointerEvent()
            onEvent(event)
        } while (
            event.changes.any { it.pressed }
        )
    }
}
