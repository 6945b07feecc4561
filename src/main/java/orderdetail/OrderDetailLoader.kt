/*
 * Suspends while the repository flow emits, rebuilding the view model's state on each emission;
 * the emitted value itself is ignored.
 */
package orderdetail

import kotlinx.coroutines.flow.collectLatest

class OrderDetailLoader(
    private val viewModel: OrderDetailViewModel,
) {
    suspend fun load() {
        viewModel.repository.observe().collectLatest {
            OrderDetailUpdater(viewModel).update()
        }
    }
}
