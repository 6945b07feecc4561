package app.home.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.designsystem.AppScaffold
import app.designsystem.LoadingIndicator
import app.designsystem.TopBar
import app.entrypoint.EntryPointPayload
import app.entrypoint.LaneViewState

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
                    TopBar(
                        navigationIcon = NavigationIconContent(onNavigationIconClick),
                        title = { OverviewTopBarTitle() },
                        elevation = 0.dp
                    )
                }
            ) {
                // Only overview and loading states are handled; any other state leaves the body
                // empty.
                when (viewData) {
                    is LaneViewState.OverviewViewData -> {
                        // Top, grouped and filtered entry points are passed in that order to build
                        // the sections.
                        EntryPointSections.entryPointsSection(
                            viewData.topEntryPoints,
                            viewData.groupedEntryPoints,
                            viewData.filteredEntryPoints,
                            onEntryPointClick = onEntryPointClick,
                            onEntryPointImpression = onEntryPointImpression
                        )
                    }
                    is LaneViewState.LoadingViewData -> {
                        // Loading fills the whole body area.
                        LoadingIndicator(modifier = Modifier.fillMaxSize())
                    }
                }
            }
        }
    }
