/*
 * Holds a sheet state and a click callback so a bottom sheet can render ActionButtons with the
 * state's total and current activation counts and pass button presses to onButtonClick.
 */
package app.quatevel.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.quatevel.state.SheetState
import app.ui.components.BottomSheetScope

class BottomSheetContent(
    val sheetState: SheetState,
    val onButtonClick: () -> Unit,
) {
    @Composable
    fun Content(columnScope: ColumnScope, bottomSheetScope: BottomSheetScope) {
        ActionButtons(
            totalActivations = sheetState.totalActivations,
            currentActivations = sheetState.currentActivations,
            onButtonClick = onButtonClick,
        )
    }
}
