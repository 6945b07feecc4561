/*
 * Posts the order-sync trigger on each list-holder emission, ignoring the value; run suspends
 * while the flow is collected.
 */
package app.mylist.view

import kotlinx.coroutines.flow.collectLatest
import lifecycle.postTrigger

class ObserveOrderSyncJob(private val viewModel: ListViewModel) {
    suspend fun run() {
        viewModel.observeListUseCase.listHolder.observe()
            .collectLatest {
                postTrigger(viewModel.orderSyncTrigger)
            }
    }
}
