package app.content2

import kotlin.Function

// Passes the value on to onSelect, then calls onDismiss
class CombinedCallback(private val onSelect: Function<Unit>, private val onDismiss: Function<Unit>) : (String) -> Unit {
    /**
     * Order matters: the selection is delivered before the sheet closes.
     */
    override fun invoke(it: String) {
        (onSelect as (String) -> Unit).invoke(it)
        (onDismiss as () -> Unit).invoke()
    }
}
