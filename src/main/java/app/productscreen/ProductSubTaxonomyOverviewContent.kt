/*
 * Picks the screen body from the current state: an error view whose retry re-runs the view model
 * request, a loading placeholder, or the item list. On success it wires two small handler objects
 * to the view model, so selecting an item and tapping the footer both end as posted navigation
 * events.
 */
package app.productscreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.fenvotia.presentation.TitledState as ProductSubTaxonomyOverviewScreenState
import app.fenvotia.presentation.ProductSubTaxonomyViewModel
import app.ui.components.ProgressIndicator
import app.ui.components.showDateMessage as ShowDateMessage
import errors.ErrorMapper
import app.ui.theme3.LocalSpacings

@Composable
internal fun ProductSubTaxonomyOverviewContent(
    lazyListState: LazyListState,
    viewModel: ProductSubTaxonomyViewModel,
    stateValue: State<ProductSubTaxonomyOverviewScreenState>,
) {
    // Reading stateValue.value here subscribes this composable, so each new state from the flow
    // recomposes it and can switch the branch; the handlers are created again on each
    // recomposition.
    when (val value = stateValue.value) {
        is ProductSubTaxonomyOverviewScreenState.Error -> ProgressIndicator(
            modifier = Modifier.padding(vertical = LocalSpacings.current.extraLarge).fillMaxSize(),
            state = ErrorMapper.map(value.error),
            onRetryClicked = viewModel::doRequest,
        )
        is ProductSubTaxonomyOverviewScreenState.Loading -> ShowDateMessage(modifier = Modifier.fillMaxSize())
        is ProductSubTaxonomyOverviewScreenState.Success -> SuccessContent(
            value = value,
            lazyListState = lazyListState,
            onSubTaxonomySelected = SubTaxonomySelectedHandler(viewModel)::onSubTaxonomySelected,
            onNixFooterClicked = NixFooterClickHandler(viewModel)::onNixFooterClicked,
        )
    }
}
