package app.ui.components

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What a modal bottom sheet's content can do with its sheet: [hideSheet] animates the sheet away
 * and, once it is no longer shown, asks the host to dismiss it through [onDismissRequest];
 * [dismiss] does the same and then runs the given action.
 */
class BottomSheetScope(
    val sheetState: SheetState,
    private val coroutineScope: CoroutineScope,
    val onDismissRequest: () -> Unit,
) {
    fun hideSheet() {
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) onDismissRequest()
        }
    }

    fun dismiss(then: () -> Unit) {
        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) onDismissRequest()
            then()
        }
    }
}

/** The sheet scope under the name the shared-list sheet uses. */
typealias SheetItemScope = BottomSheetScope
