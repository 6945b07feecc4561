package app.home.ui

import app.entrypoint.EntryPointItem

class ItemAccessor(private val items: List<EntryPointItem>) : Function1<Int, Any?> {
    /**
     * The index lookup still throws for an index outside the list.
     */
    override fun invoke(index: Int): Any? {
        // All items share the default (null) content type.
        items[index]
        return null
    }
}
