package app.richcontent

import androidx.compose.runtime.Composable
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
    // The view model loads an id-based page when it is created (an args-based page starts with its content), so the
    // screen starts no load of its own; retry reloads.

    // Remembered so the same delegate and lambdas are passed on every recomposition; each lambda
    // forwards to the view model's cart actions with the card's list name: a card's tap is the action the decompiled
    // screens call on a tap (here `addToCart`, which opens the product), plus and minus change the amount by one, the
    // pick-and-mix label opens the bonus group (`decreaseQuantity`), the alternative button the alternatives.
    val carouselDelegate = remember {
        ProductCarouselDelegate(
            onProductClicked = { position, item -> fragment.viewModel.addToCart(position, item, item.listName) },
            onPlusClicked = { position, item -> fragment.viewModel.increaseQuantity(position, item, item.listName) },
            onMinusClicked = { position, item -> fragment.viewModel.removeFromCart(position, item, item.listName) },
            onPickAndMixLabelClicked = { position, item -> fragment.viewModel.decreaseQuantity(position, item, item.listName) },
            onChooseAlternativeClicked = { position, item -> fragment.viewModel.swapAlternative(position, item, item.listName) },
            onSwipedToFavorize = { position, item -> fragment.viewModel.markFavorite(position, item, item.listName) },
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
