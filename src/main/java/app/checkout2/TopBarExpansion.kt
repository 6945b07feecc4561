package app.checkout2

import androidx.compose.animation.core.animate
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState

/**
 * The loading and error states (FirstLoadEffect, SecondLoadEffect) have no list to scroll the collapsing top
 * bar back: it is brought back to its expanded height, and this returns once it is there.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun awaitState(state: TopAppBarState) {
    animate(state.heightOffset, 0f) { value, _ -> state.heightOffset = value }
}
