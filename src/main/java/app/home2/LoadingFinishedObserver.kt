/*
 * Calls fetchItems on every emission of the presenter's collection flow, ignoring the emitted
 * value.
 */
package app.home2

import kotlinx.coroutines.flow.collectLatest

class LoadingFinishedObserver(private val viewModel: HomeViewModel) {
    suspend fun observe() {
        viewModel.productCollectionPresenter.collectionFlow.collectLatest {
            viewModel.fetchItems()
        }
    }
}
