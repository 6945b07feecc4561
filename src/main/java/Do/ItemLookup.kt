package Do

class ItemLookup(val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reads the item at the index; no content type is assigned.
        items[index]
        // Returning null means no content type is given, whatever the index; an index out of range
        // still throws.
        return null
    }
}
