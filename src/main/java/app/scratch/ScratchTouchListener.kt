/*
 * Turns raw touch events into scratch strokes: a press starts a new subpath at the touch point,
 * each move adds a straight segment to it, and both report the position.
 */
package app.scratch

import android.view.MotionEvent
import androidx.compose.ui.graphics.Path

internal class ScratchTouchListener(
      private val path: Path,
      private val onDragOffset: (Float, Float) -> Unit
) : (MotionEvent) -> Boolean {
      override fun invoke(event: MotionEvent): Boolean {
            when (event.action) {
                  MotionEvent.ACTION_DOWN -> {
                        path.moveTo(event.x, event.y)
                        onDragOffset(event.x, event.y)
                  }
                  MotionEvent.ACTION_MOVE -> {
                        path.lineTo(event.x, event.y)
                        onDragOffset(event.x, event.y)
                  }
            }
            // True is returned for every action, so the event is consumed and the following moves
            // keep arriving.
            return true
      }
}
