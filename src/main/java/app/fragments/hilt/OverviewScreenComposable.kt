/*
 * Shows the sub-taxonomy overview with the host's list state, or a remembered one if that
 * reference is empty, and routes back and retry clicks to the owner fragment.
 */
package app.fragments.hilt

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import app.productscreen.ProductSubTaxonomyOverviewScreen

class OverviewScreenComposable(
    private val owner: ComposeHostFragment
) {
    @Composable
    operator fun invoke() {
        val listState = (owner.hostRef.get() ?: rememberLazyListState())
        val onBackClicked: () -> Unit = {
            owner.onChildFragmentAdded(false)
        }
        val onRetry: () -> Unit = { owner.handleAction(ReleaseAction) }
        ProductSubTaxonomyOverviewScreen(null,
            listState,
            onBackClicked,
            onRetry)
    }
}
