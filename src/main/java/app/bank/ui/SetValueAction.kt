/*
 * Callback that stores each received string in the state, so anything in Compose that reads that
 * state recomposes.
 */
package app.bank.ui

import androidx.compose.runtime.MutableState

internal class SetValueAction(val state: MutableState<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        state.value = it
    }
}
