/*
 * Emits one side effect carrying the view model's onFallbackClick reference for a declined
 * opt-out.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<MviAction>.OptOutFlow(
    event: StampsEvent.OptOutDeclined,
    viewModel: DorviRelOverviewMviViewModel
) {
    emit(MviAction.SideEffect(viewModel::onFallbackClick))
}
