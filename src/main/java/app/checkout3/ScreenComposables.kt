/*
 * Lays out the entry point screen: a scaffold whose top bar has an empty title and a navigation
 * button, and a body chosen by the view state. The loading state shows a full-size message. The
 * overview state passes its top entry points, quick options and groups to entryPointsSection,
 * together with the click and impression callbacks.
 */
package app.checkout3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entrypoint.EntryPointPayload
import app.entrypoint.MyAhLaneViewState as EntryPointsViewState
import app.home.ui.entryPointsSection
import app.ui.components.AppScaffold
import app.ui.components.showDateMessage
import app.ui.components.TitledContent

internal object ScreenComposables {

    /**
     * Each recomposition builds a new navigation button lambda, because NavigationIconButton
     * returns a fresh lambda that captures the handler.
     */
    @Composable
    fun Screen(
        viewData: EntryPointsViewState,
        onNavigationIconClick: () -> Unit,
        onEntryPointClick: (EntryPointPayload) -> Unit,
        onEntryPointImpression: (EntryPointPayload) -> Unit
    ): Unit = AppScaffold(
        topBar = {
            TitledContent(
                title = ErrorStateComposables.emptyContentLambda,
                content = NavigationIconButton(onNavigationIconClick),
            )
        },
    ) { paddingValues ->
        when (viewData) {
            is EntryPointsViewState.MyAhLaneEntryPointLoadingViewData ->
                showDateMessage(
                    modifier = Modifier.fillMaxSize(),
                )

            // The quick options (previously bought, favourite lists) head the grid, then the top entry points and
            // each group.
            is EntryPointsViewState.MyAhLaneEntryPointOverviewViewData ->
                entryPointsSection(
                    topEntryPoints = viewData.topEntryPoints,
                    filterOptionsViewData = viewData.quickOptions,
                    entryPoints = viewData.groupedEntryPoints,
                    onEntryPointClick = onEntryPointClick,
                    onEntryPointImpression = onEntryPointImpression
                )
        }
    }
}
