/*
 * Runs one transform gesture: calls onGestureStart, passes each pointer event, with a slop built
 * from the view's touch slop, to transformGestures with onTransform until no pointer is pressed,
 * then calls onGestureEnd.
 */
package app.image.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal class TransformGesturesCoroutine(
    private val onGestureStart: () -> Any?,
    private val onGestureEnd: () -> Any?,
    private val onTransform: (centroid: Offset, pan: Offset, zoom: Float, timeMillis: Long) -> Boolean
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        onGestureStart()
        val touchSlop = TouchSlop(viewConfiguration.touchSlop)
        with(PointerEventUntilReleasedCoroutine { transformGestures(it, touchSlop, onTransform) }) { run() }
        onGestureEnd()
    }
}
