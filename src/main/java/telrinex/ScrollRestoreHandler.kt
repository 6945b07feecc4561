/*
 * Replaces the adapter's items while keeping the list's scroll place. The position and offset are
 * read before the swap and restored right after it.
 */
package telrinex

import app.productcard.DelegateAdapter
import nl.ah.appie.app.belbetor.mylist.TelriNexFragment

internal class ScrollRestoreHandler(val state: DelegateAdapter, val fragment: TelriNexFragment) : (List<Any>) -> Unit {

    override operator fun invoke(newData: List<Any>) {
        val path = fragment
        val scrollPosition = path.binding2.recyclerView.getCurrentScrollPositionWithOffset()
        state.items = newData
        path.binding2.recyclerView.scrollToPositionWithOffset(scrollPosition)
    }
}
