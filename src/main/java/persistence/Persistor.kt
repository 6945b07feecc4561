/*
 * Saves and loads one nullable value; Loaded wraps a possibly null result.
 */
package persistence

import androidx.compose.runtime.Stable

@Stable
interface Persistor<T> {

    fun save(data: T?)

    fun load(): Loaded<T>

    class Loaded<T>(
        val value: T?
    )

}
