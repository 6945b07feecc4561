/*
 * Pairs a coroutine scope with a SheetState so non-suspending code can move the sheet; isExpanded
 * is a plain field, so changing it does not trigger recomposition.
 */
package app.ui.components

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

data class BottomSheetLayoutState(
    val scope: CoroutineScope,
    val bottomSheetState: SheetState
) {
    var isExpanded = false

    /**
     * Launches the animation in scope and returns at once.
     */
    fun collapse() {
        scope.launch { bottomSheetState.partialExpand() }
    }

    override fun toString(): String =
        "AppieBottomSheetLayoutState(scope=$scope, bottomSheetState=$bottomSheetState)"
}
