package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.compose.utils.SheetConfig
import app.compose.utils.defaultSheetConfig

/**
 * The app's Compose bottom sheet: a material3 modal sheet, opened as [sheetConfig] says (by default
 * fully expanded), whose content gets the [BottomSheetScope] to hide it; [onDismissRequest] runs
 * when the sheet is dismissed or hidden.
 */
@Composable
fun AppBottomSheet(
    onDismissRequest: () -> Unit,
    sheetConfig: SheetConfig = defaultSheetConfig(),
    content: @Composable ColumnScope.(BottomSheetScope) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = sheetConfig.skipPartiallyExpanded)
    val coroutineScope = rememberCoroutineScope()
    val scope = remember(sheetState, coroutineScope, onDismissRequest) {
        BottomSheetScope(sheetState, coroutineScope, onDismissRequest)
    }
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState) {
        content(scope)
    }
}
