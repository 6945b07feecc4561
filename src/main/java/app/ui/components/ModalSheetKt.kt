package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable

/**
 * The app's modal bottom sheet: material3's ModalBottomSheet with the caller's dismiss handler and
 * window insets.
 */
object ModalSheetKt {
    @Composable
    fun BottomSheet(
        onDismissRequest: () -> Unit,
        windowInsets: WindowInsets,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        ModalBottomSheet(onDismissRequest = onDismissRequest, contentWindowInsets = { windowInsets }, content = content)
    }
}
