/*
 * Adapts the lane's callbacks to OverviewScreen.Content by passing the view state through and
 * renaming each callback, so navigation-icon taps, entry-point clicks and impressions reach the
 * caller's handlers unchanged.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import app.entrypoint.EntryPointPayload
import app.entrypoint.MyAhLaneViewState

@Composable
fun Content(
    state: MyAhLaneViewState,
    onNavigationPerformed: () -> Unit,
    onRequestNavigation: (EntryPointPayload) -> Unit,
    onEvent: (EntryPointPayload) -> Unit,
) {
    OverviewScreen.Content(
        viewData = state,
        onNavigationIconClick = onNavigationPerformed,
        onEntryPointClick = onRequestNavigation,
        onEntryPointImpression = onEvent,
    )
}
