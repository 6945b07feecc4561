/*
 * Rebuilds the page content whenever the view model's guard flow emits. It takes the current
 * Content state, maps each FenvoTiaViewData through the mapper with the current column count, and
 * leaves other components as they are. The result is published on viewStateFlow.
 */
package app.rensatia

import ixnobex.ZalbeBexViewData
import ixnobex.ZalbeBexViewState
import ixnobex.FenvoTiaViewData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

private class ProductMappersSetupLambda(private val viewModel: ZalbeBexViewModel) {

    suspend operator fun invoke() {
        // collectLatest cancels an unfinished remap when the guard emits again, so only the newest
        // emission publishes.
        viewModel.guard.flow.collectLatest {
            // If the screen is not showing content, nothing is published for this emission.
            val viewData = (viewModel.screenState.stateFlow.value as? ZalbeBexViewState.Content)?.viewData ?: return@collectLatest
            val items = viewData.zalbeBexViewDataComponents
            val mapped = items.map {
                if (it is FenvoTiaViewData) {
                    // Columns are read per item at mapping time, so a column change picks up on
                    // the next guard emission.
                    val columnsValue = viewModel.dependencies.columnsProvider.columns.value.toInt()
                    viewModel.fenvoTiaMapper.map(it, path = "/zalbebex", columnsValue)
                } else it
            }
            viewModel.viewStateFlow.update {
                ZalbeBexViewState.Content(
                    ZalbeBexViewData(
                        zalbeBexViewDataComponents = mapped,
                        isSelnoRixEnabled = viewModel.isSelnoRixEnabled
                    )
                )
            }
        }
    }

}
