package tooltip

import androidx.compose.runtime.MutableState

/**
 * Reads the tooltip's visibility state (0 hidden, 1 shown, 2 shown and hiding, 3 hidden and showing).
 */
fun getStateInt(state: MutableState<Int>): Int = state.value

/**
 * Moves the tooltip's visibility state to the given value.
 */
fun setStateInt(state: MutableState<Int>, value: Int) {
    state.value = value
}
