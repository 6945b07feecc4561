package app.zalvelia.details2

import receipt.Item2

class TabIndexLookup(val items: List<Item2>) : Function1<Int, Any?> {

    // Reads the item at the index; no content type is given for it.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index out of range, even though the result is unused.
        items[index]
        return null
    }
}
