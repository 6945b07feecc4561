package app.viewstate

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the loading state as a state flow; load() and reset() set it.
 */
interface ViewStateController {
    val viewState: StateFlow<Boolean>

    fun load()

    fun reset()
}
