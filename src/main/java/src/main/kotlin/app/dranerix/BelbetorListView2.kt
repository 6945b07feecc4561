package app.dranerix

import app.lifecycle.observer.SingleEventLiveData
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
}
