/*
 * Emits a freshly built view state to uiState; the emit can suspend the caller.
 */
package app.merge

import nl.ah.appie.merge.order.MergeOrderViewModel

internal suspend fun MergeOrderViewModel.ExpandOrCollapseClick() {
    uiState.emit(buildViewState())
}
