package app.checkout3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointsViewState
import app.ui.components.AppScaffold
import app.ui.components.showDateMessage
import app.ui.components.TitledContent

internal object ScreenComposables {

    /**
     * The top bar has an empty title and only a back button.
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
                backIcon = NavigationIconButton(onNavigationIconClick),
            )
        },
    ) { paddingValues ->
        when (viewData) {
            is EntryPointsViewState.LoadingViewData ->
                showDateMessage(
                    modifier = Modifier.fillMaxSize(),
                )

            is EntryPointsViewState.OverviewViewData ->
                showEntryPoints(
                    quickOptions = viewData.quickOptions,
                    topEntryPoints = viewData.topEntryPoints,
                    myEntryPoints = viewData.groupedEntryPoints,
                    onEntryPointClick = onEntryPointClick,
                    onEntryPointImpressed = onEntryPointImpression
                )
        }
    }
}
