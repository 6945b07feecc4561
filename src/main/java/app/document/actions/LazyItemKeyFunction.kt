/*
 * Runs one of two behaviours, chosen by id. Id 0 turns a LazyItemProviderScope into a LazyItemKey
 * from its long value. Any other id installs the second argument as a MarkerOverlay's listener.
 */
package app.document.actions

import app.lazy.LazyItemKey
import app.lazy.LazyItemProviderScope
import app.overlay.MarkerOverlay
import app.span.toLongValue

// Two functions share this class; id selects which one runs.
class LazyItemKeyFunction(val id: Int) : Function2<Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any {
        return when (id) {
            0 -> LazyItemKey((first as LazyItemProviderScope).toLongValue())
            else -> {
                (first as MarkerOverlay).listener = second as Function1<Any?, Unit>
                Unit
            }
        }
    }
}
