package app.scratch

import android.view.MotionEvent

/**
 * Tracks the pressed state from pointer events and invokes [onPress] when the pointer is released.
 * Every event is reported as handled.
 */
class PressTouchListener(
    @JvmField val onPress: () -> Unit,
    @JvmField val pressedState: androidx.compose.runtime.MutableState<Boolean>
) : (MotionEvent) -> Boolean {

    override fun invoke(event: MotionEvent): Boolean {
        val action = event.action
        val state = pressedState
        // Action 0 is a press, action 1 a release and action 3 a cancel; other actions such as
        // move leave the state alone.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                state.value = false
                // The click fires only on release, after the pressed look is cleared.
                onPress.invoke()
            } else if (action == MotionEvent.ACTION_CANCEL) {
                state.value = false
            }
        } else {
            state.value = true
        }
        return true
    }
}
