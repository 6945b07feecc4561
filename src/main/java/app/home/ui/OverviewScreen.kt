package app.home.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.entrypoint.EntryPointPayload
import app.entrypoint.MyAhLaneViewState as LaneViewState
import app.ui.components.AppScaffold
import app.ui.components.LoadingIndicator
import app.ui.components.TitledContent
import com.eldevex.albertheijn.R

object OverviewScreen {
        /**
         * Renders the scaffold and picks the body from the view state; the top bar shows in both
         * states.
         */
        @Composable
        fun Content(
            viewData: LaneViewState,
            onNavigationIconClick: () -> Unit,
            onEntryPointClick: (EntryPointPayload) -> Unit,
            onEntryPointImpression: (EntryPointPayload) -> Unit,
        ) {
            AppScaffold(
                topBar = {
                    TitledContent(
                        content = { NavigationIconContent(onNavigationIconClick)() },
                        title = { OverviewTopBarTitle() },
                        elevation = 0.dp
                    )
                }
            ) {
                // Only overview and loading states are handled; any other state leaves the body
                // empty.
                when (viewData) {
                    is LaneViewState.MyAhLaneEntryPointOverviewViewData -> {
                        // The filter chips head the grid, then the top entry points and the groups the
                        // chosen filters leave.
                        entryPointsSection(
                            viewData.topEntryPoints,
                            viewData.filterOptions,
                            viewData.filteredEntryPoints,
                            onEntryPointClick = onEntryPointClick,
                            onEntryPointImpression = onEntryPointImpression
                        )
                    }
                    is LaneViewState.MyAhLaneEntryPointLoadingViewData -> {
                        // Loading fills the whole body area.
                        LoadingIndicator(modifier = Modifier.fillMaxSize())
                    }
                }
            }
        }
    }

/**
 * The overview's title (written from its caller, OverviewScreen's top bar; it stands nowhere in the tree): the
 * entry points title that the legacy overview's list shows as its header.
 */
@Composable
internal fun OverviewTopBarTitle() {
    Text(stringResource(R.string.entry_points_title))
}
