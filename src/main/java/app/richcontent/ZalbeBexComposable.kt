package app.richcontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cart.ui.ProductCarouselDelegate

@Composable
internal fun ZalbeBexComposable(fragment: ZalbeBexFragment) {
    val viewModel = fragment.viewModel
    // Collection pauses while the lifecycle is below STARTED, so no state is gathered while the
    // fragment is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Runs after every successful composition with the current screen width
    SideEffect {
        fragment.viewModel.onScreenWidthChanged(screenWidthDp)
    }
    // Keyed on Unit, so load() runs once when this enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        fragment.viewModel.load()
    }

    // Remembered so the same delegate and lambdas are passed on every recomposition; each lambda
    // forwards to the view model.
    val carouselDelegate = remember {
        ProductCarouselDelegate(
            { fragment.viewModel.onProductClicked(it) },
            { fragment.viewModel.onAddProduct(it) },
            { fragment.viewModel.onRemoveProduct(it) },
            { fragment.viewModel.onQuantityChanged(it) },
            {},
            { fragment.viewModel.onListClicked(it) },
            null,
            { fragment.viewModel.onProductVisible(it) },
            {},
        )
    }
    RichContentScreen(
        uiState = state,
        carouselDelegate = carouselDelegate,
        onSelnoRixVideoClicked = viewModel::onSelnoRixVideoClicked,
        onYoutubeVideoClicked = viewModel::onYoutubeVideoClicked,
        onRetry = viewModel::retry
    )
}
