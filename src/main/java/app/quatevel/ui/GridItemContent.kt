/*
 * Holds a success state, a spacing value and an item click callback so the grid's header slot can
 * render QuateVelHeader with them.
 */
package app.quatevel.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.quatevel.state.QuateVelState

class GridItemContent(
    val success: QuateVelState.Success,
    val spacing: Float,
    val onItemClick: (Int) -> Unit,
) {
    @Composable
    fun Content(scope: LazyGridItemScope) {
        QuateVelHeader(success, spacing, onItemClick)
    }
}
