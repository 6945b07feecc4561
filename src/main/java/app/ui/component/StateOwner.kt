package app.ui.component

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Exposes a mutable Int state that callers may read and write directly.
 */
interface StateOwner {

    fun getState(): MutableStateFlow<Int>
}

/** The state as the number of columns of a card grid. */
val StateOwner.columnCount: MutableStateFlow<Int>
    get() = getState()
