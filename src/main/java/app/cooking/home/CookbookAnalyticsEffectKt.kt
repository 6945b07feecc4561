package app.cooking.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import app.cookbook.overview.CookbookOverviewViewModel

@Composable
fun CookbookAnalyticsEffect(
    viewModel: CookbookOverviewViewModel,
    shouldTrack: Boolean,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The state is read once per composition, not observed, so this only changes when something
    // else recomposes; the effect restarts on the change.
    val isAtLeastStarted = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    LaunchedEffect(isAtLeastStarted, shouldTrack) {
        if (isAtLeastStarted && shouldTrack) {
            viewModel.eventTracker.track(viewModel.favorites.screenViewEvent)
        }
    }
}
