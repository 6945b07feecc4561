/*
 * Adapts a key factory taking index and item to the grid's index-only key callback.
 */
package app.home.ui

import app.entrypoint.EntryPointItem

class ItemKeyLambda(
    private val keyFactory: (Int, Any) -> Any,
    private val items: List<EntryPointItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return keyFactory(index, item)
    }
}
