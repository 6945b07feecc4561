package app.ui.component

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds a StateFlow and provides a function to change it's value.
 */
class IntStateHolder : IntSetter {
    /**
     * Starts at 1, so collectors see 1 before any setValue call.
     */
    private val state = MutableStateFlow(1)

    /**
     * Read-only view; only setValue can change the value.
     */
    val flow: StateFlow<Int> = state.asStateFlow()

    override fun setValue(value: Int) {
        state.value = value
    }
}
