/*
 * Binds one payload to the handler held as onEntryClick, giving a no-argument function that passes
 * it on each call.
 */
package app.home.ui

import app.entrypoint.EntryPointInteractionPayload
import app.entrypoint.EntryPointPayload

class EntryImpressionCallback(
    private val onEntryClick: (EntryPointPayload) -> Unit,
    private val entryPoint: EntryPointInteractionPayload,
) : () -> Unit {
    override fun invoke() {
        onEntryClick(entryPoint)
    }
}
