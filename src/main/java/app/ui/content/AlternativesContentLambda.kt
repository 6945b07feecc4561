package app.ui.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import app.cart.ui.rememberProductCarouselDelegate
import app.errors.toErrorViewData
import app.recommendations.presentation.AlternativeProductsScreenState
import app.belbetor.params.ChooseAlternativeProductViewModel
import app.ui.components.AppScaffold
import app.ui.components.NavigationBackButton
import app.ui.components.ProgressIndicator
import app.ui.components.TitledContent
import app.ui.components.emptyView

@Composable
fun AlternativesContent(
    viewModel: ChooseAlternativeProductViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {
    AppScaffold(
        topBar = {
            TitledContent(
                content = { AlternativeProductsTitle() },
                headerContent = { NavigationBackButton(onBackPressed = onBackPressed) },
            )
        },
    ) {
        // Recomposes this content whenever the view model emits a new state.
        val uiState by viewModel.stateFlow.collectAsState()
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // Reports the width after every successful composition, so the view model sees changes
        // such as rotation; it must tolerate repeated identical values.
        SideEffect { viewModel.onScreenWidthChanged(screenWidthDp) }

        // The smart cast does not apply to a delegated property, hence the explicit casts below.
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
                // Retry is passed as a method reference so the empty view can reload without
                // holding the state.
                emptyView(
                    Modifier.fillMaxSize(),
                    (uiState as AlternativeProductsScreenState.Error).error.toErrorViewData(),
                    viewModel::retry,
                )
            }
        }
    }
}
