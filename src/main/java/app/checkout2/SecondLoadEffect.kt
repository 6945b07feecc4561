/*
 * Suspends the caller until awaitState returns for its TopAppBarState, exactly as FirstLoadEffect
 * does.
 */
package app.checkout2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState

@OptIn(ExperimentalMaterial3Api::class)
class SecondLoadEffect(
    private val state: TopAppBarState,
) {
    suspend operator fun invoke() {
        return awaitState(state)
    }
}
