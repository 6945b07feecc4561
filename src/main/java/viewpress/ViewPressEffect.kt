package viewpress

import android.view.MotionEvent
import android.view.View

/** A press that shrinks the view a little while it is held, and runs [onPress] when it is released on the view. */
fun View.applyViewPressEffect(onPress: () -> Unit) {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(PRESS_MS)
            MotionEvent.ACTION_UP -> {
                view.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_MS)
                if (event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()) {
                    view.performClick()
                    onPress()
                }
            }
            MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_MS)
        }
        true
    }
}

private const val PRESSED_SCALE = 0.95f
private const val PRESS_MS = 100L
