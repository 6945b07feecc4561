/*
 * Reads the source state's current value and applies transform to it on every call.
 */
package app.flow

import kotlinx.coroutines.flow.StateFlow

internal class DerivedValue(
    private val transform: (Any?) -> Any?,
    private val source: StateFlow<Any?>,
) : () -> Any? {

    override fun invoke(): Any? {
        return transform(source.value)
    }
}
