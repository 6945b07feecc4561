/*
 * Contract for screens: observable mutable state, suspending event handling, enabled flag.
 */
package app.viewcontract

import kotlinx.coroutines.flow.MutableStateFlow

interface ScreenContract<S, E> {
    val state: MutableStateFlow<S>
    suspend fun onEvent(event: E)
    val isEnabled: Boolean
}
