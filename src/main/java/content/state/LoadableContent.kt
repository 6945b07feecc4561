/*
 * Wraps a loaded value with a flag saying whether it should be reloaded. Skipped carries Unit and
 * by default no reload, and ListOfContent's constructor is protected.
 */
package content.state

sealed class LoadableContent<T : Any>(val content: T, open val shouldBeReloaded: Boolean) {
    data class Content<T : Any>(val data: T, override val shouldBeReloaded: Boolean) :
        LoadableContent<T>(data, shouldBeReloaded)
    data class Skipped(override val shouldBeReloaded: Boolean = false) : LoadableContent<Unit>(Unit,
        shouldBeReloaded)
    data class ListOfContent<T : Any> protected constructor(val data: List<T>, override val shouldBeReloaded: Boolean) :
        LoadableContent<List<T>>(data, shouldBeReloaded)
}
