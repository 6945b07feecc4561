package app.compose.lambdas

// Content type lambda for a lazy list: reads the item at the index and reports no content type (captures list)
class ItemLookup(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read only enforces the index bound; the item itself is discarded.
        items[index]
        return null
    }
}
