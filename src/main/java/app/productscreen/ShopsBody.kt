/*
 * Passes the current screen state to FilterTopBar and wires onRetry in as its back-press handler.
 */
package app.productscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import shop.ui.events.TaxonomyProductListScreenState

@Composable
private fun ShopsBody(state: State<TaxonomyProductListScreenState>, onRetry: () -> Unit) {
    FilterTopBar(state.value, onBackPressed = onRetry)
}
