package app.image.ui

import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

/**
 * The touch slop of one gesture, with the zoom and pan gathered until a motion passes it.
 */
internal class TouchSlop(val value: Float) {
    var zoom = 1f
    var pan = Offset.Zero
    var pastTouchSlop = false
}

/**
 * One event of a transform gesture: once the gathered zoom or pan passes the slop, every change is
 * handed to [onTransform], and the moved pointers are consumed when it takes the gesture.
 */
internal fun transformGestures(
    event: PointerEvent,
    touchSlop: TouchSlop,
    onTransform: (centroid: Offset, pan: Offset, zoom: Float, timeMillis: Long) -> Boolean
) {
    if (event.changes.any { it.isConsumed }) return
    val zoomChange = event.calculateZoom()
    val panChange = event.calculatePan()
    if (!touchSlop.pastTouchSlop) {
        touchSlop.zoom *= zoomChange
        touchSlop.pan += panChange
        val zoomMotion = abs(1 - touchSlop.zoom) * event.calculateCentroidSize(useCurrent = false)
        touchSlop.pastTouchSlop = zoomMotion > touchSlop.value || touchSlop.pan.getDistance() > touchSlop.value
    }
    if (touchSlop.pastTouchSlop && (zoomChange != 1f || panChange != Offset.Zero)) {
        val centroid = event.calculateCentroid(useCurrent = false)
        if (onTransform(centroid, panChange, zoomChange, event.changes.first().uptimeMillis)) {
            event.changes.forEach { if (it.positionChange() != Offset.Zero) it.consume() }
        }
    }
}
