/*
 * Renders FilterScaffold from the current brand screen state, the held grid state and the back
 * callback. Reading the State value inside invoke makes this recompose when the state changes.
 */
package app.brand.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.brand.ProductBrandScreenState

class FilterBodyContent(private val modifier: LazyGridState, private val onBack: () -> Unit, private val stateProvider: State<ProductBrandScreenState>) {
    @Composable
    operator fun invoke() {
        val state = this.stateProvider.value
        FilterScaffold(state, this.modifier, this.onBack)
    }
}
