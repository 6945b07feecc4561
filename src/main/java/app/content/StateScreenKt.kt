package app.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pelnetro.presentation.ViewState
import app.pelnetro.ui.PelneTroScreenActions
import app.ui.components.AppieSurface

/**
 * Screen for a failed load: a top bar with the failure title and a retry view as content.
 *
 * @param modifier modifier instance
 * @param state failure state
 * @param actions screen callbacks
 */
@Composable
fun StateScreen(
    modifier: Modifier,
    state: ViewState.Failure,
    actions: PelneTroScreenActions,
) {
    // The caller's modifier is extended with status bar padding and full size, so the screen
    // always fills its parent.
    AppieSurface(
        modifier.statusBarsPadding().fillMaxSize(),
        topBar = actions.ScreenContent(),
        content = actions.ScaffoldBodyWrapper(state),
    )
}
