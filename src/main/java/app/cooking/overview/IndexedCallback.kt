/*
 * Wraps an index-taking callback as a no-argument function with a fixed index.
 */
package app.cooking.overview

internal class IndexedCallback(
    private val index: Int,
    private val callback: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(index)
    }
}
