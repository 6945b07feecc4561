package app.ui.component

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Exposes a mutable Int state that callers may read and write directly.
 */
interface StateOwner {

    fun getState(): MutableStateFlow<Int>
}
