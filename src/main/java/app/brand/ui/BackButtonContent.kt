package app.brand.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.brand.ProductBrandScreenState
import app.brand.ProductBrandViewModel
import app.receiver.StateUpdateTask
import app.settings.SnackbarHost

class BackButtonContent(private val viewModel: ProductBrandViewModel, private val stateProvider: State<ProductBrandScreenState>) {
    @Composable
    operator fun invoke() {
        // Reading the state value here means this content recomposes whenever the screen state
        // changes.
        val state = this.stateProvider.value
        val snackBarMessageViewData = state.snackBarMessageViewData
        // The dismiss handler is keyed on the view model, so the same instance survives
        // recomposition and SnackbarHost is not handed a new callback each frame.
        val stateHandler = remember(this.viewModel) {
            StateUpdateTask(this.viewModel, 2)
        }
        SnackbarHost(snackbar = snackBarMessageViewData, onSnackBarDismissed = stateHandler as () -> Unit)
    }
}
