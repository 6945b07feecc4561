/*
 * Builds a wallet loyalty screen in Compose. loyaltyScreen reads view data and a full-screen flag
 * from WalletLandingViewModel and wraps one lazy list state in a remembered fraction tracker. It
 * hands these to loyaltySheet, which layers empty-state content and a scaffold inside the same
 * Box, all driven by that one tracker.
 */
package app.feed.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.Arrangement
import androidx.lifecycle.viewmodel.compose.viewModel
import action.ScreenAction
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.hilt3.WalletLandingViewModel
import app.stamps.ui.ContentState
import app.stamps.ui.ItemFractionTracker
import app.ui.components.SheetScaffold
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import app.wallet.viewdata.WalletLandingViewData

@Composable
fun BoxScope.loyaltySheet(
    size: ScreenSize,
    viewData: WalletLandingViewData,
    stampRowsTracker: ItemFractionTracker<LazyListState>,
    isFullScreen: Boolean,
    onActionClicked: (ScreenAction) -> Unit,
    onClose: () -> Unit,
) {
    // This call and the next read from the same tracker that the header and action screen use
    // below.
    ObserveVisibilityChange(stampRowsTracker.getFraction())
    // Header that follows the list's scroll state
    EmptyStateContent(size, stampRowsTracker.type.state, isFullScreen)

    // This is drawn after the earlier Box children, so its transparent container leaves them
    // visible behind it.
    SheetScaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.Transparent,
        contentColor = ThemeLocals.colors.current.background,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header sits above the action screen in the column, and onClose becomes the
            // header's back action.
            showHeader(viewData, stampRowsTracker, onBackClick = onClose)
            showActionScreen(Modifier, screenSize = size, viewData, stampRowsTracker, onActionClicked)
        }

    }
}


@Composable
fun loyaltyScreen(viewModel: WalletLandingViewModel = viewModel()) {
    val dataState by viewModel.viewData.collectAsStateWithLifecycle()
    val isFullScreen = viewModel.isFullScreen.collectAsStateWithLifecycle()
    val lazyListState = rememberLazyListState()
    // Keyed on lazyListState, so the tracker is rebuilt only when a new list state object appears,
    // not on every recomposition.
    val headingsTracker = remember(lazyListState) {
        ItemFractionTracker(
            ContentState.List(lazyListState), 80
        )
    }
    val screenSize = ThemeLocals.screenSize.current

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The full-screen flag is unwrapped with .value here, and both callbacks go straight to
        // the view model's handlers.
        loyaltySheet(
            size = screenSize,
            viewData = dataState,
            stampRowsTracker = headingsTracker,
            isFullScreen = isFullScreen.value,
            onActionClicked = viewModel::onActionClicked,
            onClose = viewModel::onBackClicked)
    }
}
