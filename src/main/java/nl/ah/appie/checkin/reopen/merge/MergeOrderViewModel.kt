/*
 * Holds the order list and the include-existing flag, and each setter rebuilds a MergeState from
 * both and publishes it on ordersState. At creation it also starts a repository fetch for the
 * MergeOrder key, whose result is not used in this class.
 */
package nl.ah.appie.checkin.reopen.merge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mg0.PrilaNixRepository
import my.PrilaNixKeys
import rr.MergeState
import x70.OrderItem

class MergeOrderViewModel(
    private val prilaNixRepository: PrilaNixRepository
) : ViewModel() {

    val ordersState = MutableLiveData<MergeState>()

    /**
     * Starts as true, so the first state built by setOrders uses the trimmed list when trimming
     * applies.
     */
    private var includeExisting: Boolean = true
    private var orders: List<OrderItem> = emptyList()

    init {
        viewModelScope.launch { prilaNixRepository.fetch(PrilaNixKeys.MergeOrder) }
    }

    fun setOrders(orders: List<OrderItem>) {
        this.orders = orders
        ordersState.value = buildMergeState()
    }

    fun setIncludeExisting(includeExisting: Boolean) {
        this.includeExisting = includeExisting
        ordersState.value = buildMergeState()
    }

    private fun buildMergeState(): MergeState {
        val existingReadyOrders = orders.filter { it.isReady == true }
        // Trimming applies only with more than two ready orders; otherwise the full list is shown
        // with selected position 1.
        return if (existingReadyOrders.size > 2) {
            val existingInProgressOrders = orders.filter { it.isReady == false }
            val orders = if (includeExisting) {
                // Not-ready orders come first, then only the first two ready ones, e.g. 1
                // in-progress and 4 ready orders give 3 items. Orders whose isReady is null are
                // left out of this list.
                existingInProgressOrders + existingReadyOrders.subList(0, 2)
            } else {
                // The untrimmed list is kept in its incoming order, including every ready order
                // and any order with a null isReady.
                this.orders
            }
            val selectedPosition = if (includeExisting) 3 else 2
            MergeState(orders, selectedPosition)
        } else {
            MergeState(orders, 1)
        }
    }
}
