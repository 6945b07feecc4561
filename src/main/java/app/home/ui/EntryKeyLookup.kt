package app.home.ui

import app.entrypoint.EntryPointViewData

// Content type of an entry point item; no item declares one.
class EntryKeyLookup(private val entries: List<EntryPointViewData>) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range position. The result is always null.
     */
    override fun invoke(position: Int): Any? {
        entries[position]
        return null
    }
}
