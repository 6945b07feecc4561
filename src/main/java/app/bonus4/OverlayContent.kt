/*
 * Shows the search bar overlay when the destination has one and reports the overlay's measured
 * height back through a shared mutable state.
 */
package app.bonus4

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.blueberry.tokens.Elevation
import app.navigation.destinations.BonusDestination

@Composable
fun OverlayContent(
    state: BonusDestination,
    isLoading: State<Boolean>,
    scrollState: MutableState<Any?>,
    onClick: () -> Unit,
) {
    // With no searchBar, nothing is composed and scrollState is left unchanged.
    state.searchBar?.let { searchBar ->
        val elevation = if (isLoading.value) 0.dp else Elevation.medium
        // The shadow drops to zero while loading, and each layout pass writes the surface's height
        // in pixels into scrollState for the caller to read.
        Surface(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                scrollState.value = coordinates.size.height
            },
            shadowElevation = elevation,
        ) {
            SearchOverlayContent(
                state = searchBar,
                onLoseFocus = onClick,
            )
        }
    }
}
