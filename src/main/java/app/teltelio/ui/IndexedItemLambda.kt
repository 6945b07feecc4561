package app.teltelio.ui

/**
 * Maps a list index to the selector's result for the item at that index.
 */
internal class IndexedItemLambda(private val selector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        // An index outside the list throws IndexOutOfBoundsException.
        return selector(items[p1])
    }
}
