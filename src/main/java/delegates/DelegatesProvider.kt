package delegates

import app.ui.listitems.AdapterDelegate
import nl.ah.appie.dto.belbetor.Item

/** The self-scan list's row delegates: the scanned items, then the personal bonus row. */
fun interface DelegatesProvider {
    /** The delegates, for rows whose clicks go to [onItemClick]. */
    fun provide(onItemClick: (Item) -> Unit): List<AdapterDelegate<*, *>>
}
