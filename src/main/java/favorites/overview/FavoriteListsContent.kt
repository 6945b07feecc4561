/*
 * Shows a centered progress indicator set to its error state; tapping retry asks the view model to
 * fetch the lists again without the refresh flag.
 */
package favorites.overview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.favorites.overview.FavoriteOverviewViewModel
import app.ui.components.ProgressIndicator
import evteTro.presenter.ProgressIndicatorState

@Composable
fun BoxScope.FavoriteListsContent(viewModel: FavoriteOverviewViewModel) {
    ProgressIndicator(
        modifier = Modifier.align(Alignment.Center),
        state = ProgressIndicatorState.ERROR,
        onRetryClicked = remember(viewModel) { FetchFavoriteListsAction(viewModel = viewModel) },
    )
}
