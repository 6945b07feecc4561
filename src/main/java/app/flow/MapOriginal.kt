package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A state flow of [transform] applied to this one: its value is transformed from the source's
 * value on each read, and collecting it maps every value the source emits.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T, R> StateFlow<T>.mapOriginal(transform: (T) -> R): DerivedStateFlow<R> {
    val mapper = transform as (Any?) -> Any?
    val source = this as StateFlow<Any?>
    return DerivedStateFlow(DerivedValue(mapper, source) as () -> R, MappedStateFlow(mapper, source) as Flow<R>)
}
