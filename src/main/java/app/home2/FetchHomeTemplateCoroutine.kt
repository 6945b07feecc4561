/*
 * Builds the home screen's section list and keeps it in the view model's itemsState. Each emission
 * of the renderer's task list starts a new task run. The results are combined with the toolbar
 * state and turned into search bar, content and toolbar sections. The list is then debounced and
 * written to itemsState. The invoke call suspends for as long as this collection runs.
 */
package app.home2

import app.buttons.GarleTroToolbarViewData
import app.entrypoint.EntryPointLoadState
import app.entrypoint.MyAhLaneViewData as LaneViewData
import app.label.text.ResourceString
import app.loading.tasks.LoadingParams
import app.search3.SearchBarViewData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest

data class FetchHomeTemplateCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() = invokeSuspend()

    private suspend fun invokeSuspend() {
        val renderer = viewModel.homeContentRenderer
        // flatMapLatest cancels a task run still in progress when allTasks emits again, so only
        // results from the newest task list reach the screen.
        renderer.allTasks
            .flatMapLatest { renderer.runTasks(LoadingParams(false, false)) }
            .combine(viewModel.combinedState) { items, auxiliary ->
                HomeContentBuilder(viewModel).build(items, auxiliary)
            }
            .debounce(TimingConstants.delayDuration)
            .collect(HomeListCollector(viewModel))
    }

    private data class HomeContentBuilder(
        val viewModel: HomeViewModel,
    ) {
        /**
         * Sections come in fixed order: search bar, content, toolbar. For example, one
         * NetworkFailure entry in any lane gives four sections, with ErrorBanner last.
         */
        fun build(items: List<Any>, auxiliary: GarleTroToolbarViewData): List<HomeState> {
            val newItems = listOf(
                HomeState.SearchBar(SearchBarViewData(ResourceString(2131953926, null))),
                HomeState.Content(viewModel.mapItems(items)),
                HomeState.Toolbar(auxiliary),
            ).let { newItems ->
                // Show the error banner when any lane entry failed to load from the network
                if (
                    newItems.filterIsInstance<HomeState.Content>()
                        .flatMap { it.viewData }
                        .filterIsInstance<LaneViewData>()
                        .flatMap { it.items }
                        .any { it is EntryPointLoadState.NetworkFailure }
                ) {
                    newItems + HomeState.ErrorBanner
                } else {
                    newItems
                }
            }

            return newItems
        }
    }

    data class HomeListCollector(
        private val viewModel: HomeViewModel,
    ) : FlowCollector<List<HomeState>> {
        override suspend fun emit(value: List<HomeState>) {
            // Replaces the whole list on each emission, so the latest debounced list always wins.
            viewModel.itemsState.value = value
        }
    }
}
