package app.list2

/**
 * Sealed, so every Store implementation lives in this module.
 */
internal sealed interface Store<T> {
    /** The stored value, null when nothing is stored. */
    suspend fun load(): T?
}
