package app.ui.component

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Exposes a mutable Int state that callers may read and write directly.
 */
interface StateOwner {

    fun getState(): MutableStateFlow<Int>
}

/** The state as a lane placed in a card grid reads it: the grid's number of columns. */
val StateOwner.state: MutableStateFlow<Int>
    get() = getState()

/** The state as the number of columns of a card grid. */
val StateOwner.columnCount: MutableStateFlow<Int>
    get() = getState()
