package app.list2

import persistence.Persistor

/**
 * Wraps a Persistor so the disk loader can read through it.
 */
internal class PersistentStore<T : Any>(val persistor: Persistor<T>) : Store<T>
