/*
 * Shows the selected filter group in a 500 dp bottom sheet with the group's title and result
 * state, and lists that group's filters inside it. The reset, apply, retry and dismiss callbacks
 * go straight to the sheet, and a filter selection is passed on unchanged.
 */
package app.filter.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.ui.FilterBottomSheet
import filter.FilterScreenState
import filter.FilterViewData

@Composable
fun <T : FilterScreenState> FilterSheet(
    state: T,
    onResetClicked: () -> Unit,
    onShowResultButtonClicked: () -> Unit,
    onClosed: () -> Unit,
    onFilterSelected: (FilterViewData) -> Unit,
    onRetry: () -> Unit
) {
    // Nothing is shown until a filter group is selected
    val group = state.selectedGroup ?: return
    FilterBottomSheet(
        viewModifier = Modifier.height(500.dp),
        resultState = state.result,
        title = group.title,
        showDivider = false,
        onReset = onResetClicked,
        onApply = onShowResultButtonClicked,
        onRetry = onRetry,
        onDismiss = onClosed
    ) {
        FilterGroupList(group, onFilterSelected)
    }
}
