/*
 * Maps a tab click to one side-effect action, a TabSelectedAction that tracks the tab through the
 * view model's analytics when it is run later. emitAll over a one-element flow emits exactly that
 * action.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class TabChangeFlatMapper(
    private val viewModel: DorviRelOverviewViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<MviAction>,
        tab: StampsEvent.TabClick,
    ) {
        collector.emitAll(flowOf(MviAction.SideEffect(TabSelectedAction(viewModel, tab))))
    }
}
