package app.dranerix

import app.lifecycle.observer.SingleEventLiveData
import livedata.ViewEventSource
import nl.ah.appie.belbetor.list.ListViewState
import nl.ah.appie.dto.belbetor.Item

/**
 * The view contract the self-scan list presenter drives. Lifecycle calls are forwarded through
 * onPause, onResume and onDestroy.
 */
interface BelbetorListView2 {
    fun showLoading()

    fun showMessage(args: String)

    fun hideLoading()

    fun isEmpty2(): Boolean

    fun getCoroutineScope(): SingleEventLiveData<*>

    fun removeItem(item: Item)

    /**
     * Runs the action once the view is able to handle it.
     */
    fun runWhenReady(action: () -> Unit)

    fun showItemDetails(item: Item)

    fun refreshList()

    fun onDestroy()

    fun onPause()

    fun onResume()

    /** Whether the list shows only the offers among the scanned items. */
    val isBonusOnlyMode: Boolean

    /** The events the list view shows. */
    val stateFlow: ViewEventSource<ListViewState>

    /** Runs once a scanned loyalty card is in the trip. */
    var onPending: () -> Unit

    fun onItemClicked(item: Item)

    fun onBraleVikClicked()

    /** Loads the trip again after a technical error. */
    fun onRetry()
}
