/*
 * Hosts the alternative products screen: a scaffold with a titled top bar and a back button, and a
 * body that follows the view model's uiStateFlow. Success shows the product grid with a remembered
 * carousel delegate bound to the view model, and Loading shows a full-size progress indicator. Any
 * other state is read as an error: ErrorMapper turns it into a progress indicator state, and its
 * retry calls the view model's retry.
 */
package app.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.cart.ui.rememberProductCarouselDelegate
import errors.ErrorMapper
import app.belbetor.params.ProductsState as AlternativeProductsScreenState
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.ui.components.AppScaffold
import app.ui.components.NavigationBackButton
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent

@Composable
fun AlternativesContent(
    viewModel: ChooseAlternativeProductViewModel,
    onBackPressed: () -> Unit,
) {
    // The back button sits in the top bar's content slot, and the body is padded by the scaffold's
    // insets.
    AppScaffold(
        topBar = {
            TitledContent(
                title = ComposableSingletons.themedContent,
                content = { NavigationBackButton(onBackPressed = onBackPressed) },
            )
        },
    ) { padding -> Box(Modifier.padding(padding)) {
        // collectAsState recomposes this body each time a new state is emitted.
        val uiState by viewModel.uiStateFlow.collectAsState()
        // For example, a 600dp screen gives 600 / 240 = 2 columns, and any width under 240dp is
        // still reported as 1.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // Reports the grid's column count (240dp columns, as the grid's) after every successful
        // composition, so the view model sees changes such as rotation.
        SideEffect { viewModel.setValue(maxOf(1, screenWidthDp / 240)) }

        // The else branch casts to Error, so it takes Error to be the only state other than
        // Success and Loading.
        when (uiState) {
            is AlternativeProductsScreenState.Success -> {
                AlternativeProductsComposables(
                    successState = uiState as AlternativeProductsScreenState.Success,
                    productCarouselDelegate = rememberProductCarouselDelegate(viewModel),
                )
            }
            is AlternativeProductsScreenState.Loading -> {
                ProgressIndicator(modifier = Modifier.fillMaxSize())
            }
            else -> {
                ProgressIndicator(
                    modifier = Modifier.fillMaxSize(),
                    state = ErrorMapper.map((uiState as AlternativeProductsScreenState.Error).error),
                    onRetryClicked = viewModel::retry,
                )
            }
        }
    } }
}
