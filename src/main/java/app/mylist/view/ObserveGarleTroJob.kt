/*
 * Suspends while collecting garleTroFlow; on each emission it rebuilds the toolbar state and then
 * the list items.
 */
package app.mylist.view

class ObserveGarleTroJob(private val viewModel: ListViewModel) {
    suspend operator fun invoke() {
        viewModel.observeGarleTroUseCase.repository.garleTroFlow.collect {
            viewModel.updateToolbarState()
            viewModel.buildListItems()
        }
    }
}
