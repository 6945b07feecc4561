package flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes the state flows that hold a value and hand out its latest state.
 */
object StateFlowFactory {
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
