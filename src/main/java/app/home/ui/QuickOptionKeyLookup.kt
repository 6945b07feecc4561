package app.home.ui

import app.entrypoint.QuickOptionsViewData

// Content type of a quick option item; no item declares one.
class QuickOptionKeyLookup(private val quickOptions: List<QuickOptionsViewData>) :
    (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range position. The result is always null.
     */
    override fun invoke(p1: Int): Any? {
        quickOptions[p1]
        return null
    }
}
