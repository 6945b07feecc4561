/*
 * Handles a tap on a list row by looking up the tapped adapter item by its index. For a line that
 * is not stricken, it either starts scanning for the line's product or posts that scanning is
 * disabled.
 */
package telrinex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.productcard.DelegateAdapter
import nl.ah.appie.app.belbetor.BelbetorEvent
import nl.ah.appie.app.belbetor.mylist.TelriNexFragment
import nl.ah.appie.model.list.ListLine

internal class LineClickHandler(val adapterState: DelegateAdapter, val value: TelriNexFragment) : (RecyclerView, Int, View) -> Unit {

    override operator fun invoke(index: RecyclerView, value: Int, viewData: View) {
        // getOrNull gives null for an index outside the items, which fails the ListLine check and
        // ends the tap with no effect.
        val position = adapterState.items.getOrNull(value)

        if (position !is ListLine<*>) {
            return
        }

        val listLine = this.value.viewModel
        if (position.isStricken) {
            return
        }

        val item = position.shoppable
        // A connected state of null or false counts as not connected.
        val isConnected = listLine.isStoreConnectedUseCase.connectionStateHolder.connectedState().value == true
        val mutableEvents = listLine.mutableEvents
        if (isConnected) {
            listLine.setShoppable(item)
            mutableEvents.postValue(BelbetorEvent.ScannerForItem(item.id, item.title))
        } else {
            mutableEvents.postValue(BelbetorEvent.ScanningDisabled)
        }
    }
}
