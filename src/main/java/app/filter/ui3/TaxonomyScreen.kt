/*
 * Lays out a taxonomy filter screen driven by a BaseProductFilterViewModel. It collects the view
 * model's filter state, starts the view model's event handling once on first composition, chooses
 * inset padding from whether an overlay is shown, and passes the state together with the caller's
 * slots and callbacks into TaxonomyScreenContent inside a full-size BoxWithConstraints.
 */
package app.filter.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import components.emptyView
import favorites.ui2.FavoritesBottomSheetLauncher
import app.filterable.BaseProductFilterViewModel
import app.compose.internal.CompositeListItemLayoutProvider
import sheet.SheetPresenter
import app.ui.theme3.ThemeLocals.screenSize as LocalWindowSize

@Composable
fun TaxonomyScreen(
    modifier: Modifier = Modifier,
    viewModel: BaseProductFilterViewModel,
    layoutProvider: CompositeListItemLayoutProvider,
    peekMode: SheetPresenter = SheetPresenter.PEEKING,
    scrollableState: LazyGridState,
    maxHeight: Float = 0f,
    listHeader: @Composable () -> Unit = {
        emptyView(icon = { Image(painter = painterResource(2131232338), contentDescription = null) })
    },
    launcher: FavoritesBottomSheetLauncher?,
    topBar: @Composable () -> Unit,
    emptyContent: @Composable () -> Unit = {},
    onNavigation: (Any) -> Unit = {},
    onNavigationDestinationChanged: (Any) -> Unit,
    footer: @Composable BoxWithConstraintsScope.() -> Unit = {},
) {
    // The State object itself, not its value, is passed down, so TaxonomyScreenContent reads the
    // current filter state where it needs it.
    val state = viewModel.filterState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Handles the view model's one-off events for as long as the screen is in composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect is not restarted on recomposition, so it keeps the lifecycle
        // owner, callback and launcher captured at its first run; new values passed later are not
        // picked up.
        viewModel.handleEvents(lifecycleOwner, onNavigationDestinationChanged, launcher)
    }

    val windowSize = LocalWindowSize.current

    // Content is only padded for the system bars and the keyboard while an overlay is shown
    val contentPadding = if (state.value.overlay != null) {
        // union takes the larger inset on each side; for example a 300px keyboard over a 48px
        // navigation bar gives a bottom padding of 300px.
        WindowInsets.ime
            .union(WindowInsets.navigationBars)
            .union(WindowInsets.statusBars)
            .union(WindowInsets.systemBars)
            .asPaddingValues()
    } else {
        PaddingValues(0.dp)
    }

    // The box always fills the available space; the caller's modifier is applied to the content
    // instead of to the box.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        TaxonomyScreenContent(
            modifier = modifier,
            contentPadding = contentPadding,
            viewModel = viewModel,
            state = state,
            layoutProvider = layoutProvider,
            listHeader = listHeader,
            windowSize = windowSize,
            maxHeight = maxHeight,
            scrollableState = scrollableState,
            peekMode = peekMode,
            topBar = topBar,
            onNavigation = onNavigation,
            footer = footer,
            emptyContent = emptyContent,
        )
    }
}
