package favorites.ui

/**
 * Content-type lookup for a lazy list that gives every index the same null type.
 */
class ItemLookup(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(value: Int): Any? {
        // Every item has the same (null) content type; the index is still looked up.
        items[value]
        return null
    }
}
