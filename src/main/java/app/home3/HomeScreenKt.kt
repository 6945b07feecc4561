/*
 * Lays out the home screen as a Box in which later children draw over earlier ones: the list, an
 * optional error banner, the search bar, the pull-refresh indicator and the toolbar. The
 * components list is split by HomeState subtype into toolbar, search bar, content, loading and
 * error parts. Measured heights and scroll positions are held in state. derivedStateOf combines
 * them into the list's top padding, the search bar's offset and transparency, and the toolbar's
 * compact flag. Coroutine effects copy list scroll state into that state and report the measured
 * heights to the caller.
 */
package app.home3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import app.design.utils.pxToDp
import app.design.utils.rememberScrollConnection
import app.home2.HomeState
import app.home2.PullToRefreshUIEvent
import app.home2.HomeViewModel
import app.britetix.BriteTixViewData
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    components: List<HomeState>,
    screenSize: ScreenSize,
    uiEventHandler: HomeViewModel,
    showExpandedNBA: Boolean,
    toolbarHintId: Int,
    onSearchBarMeasured: (heightPx: Int) -> Unit,
    searchHintId: Int,
    onToolbarMeasured: (heightPx: Int) -> Unit,
) {
    // Only the first Toolbar or SearchBar entry is used; with none, the matching bar is not drawn.
    val garleTroToolbarState = components.filterIsInstance<HomeState.Toolbar>().firstOrNull()
    val searchBarState = components.filterIsInstance<HomeState.SearchBar>().firstOrNull()
    val contentElements = components.filterIsInstance<HomeState.Content>()
    val shouldShowLoading = components.any { it is HomeState.Loading }
    val shouldShowError = components.any { it is HomeState.ErrorBanner }
    // Flattens every Content entry's viewData in order; a single BriteTixViewData anywhere in it
    // turns on the extra header height.
    val items = contentElements.flatMap { it.viewData }
    val hasBriteTix = items.any { it is BriteTixViewData }

    // The BriteTix height is a dimension converted to pixels with the current density, so all
    // offsets below share pixel units; without that item it is 0.
    val expandedNBAHeight = if (hasBriteTix) {
        with(LocalDensity.current) { LocalDimens.current.briteTixHeight.toPx().toInt() }
    } else {
        0
    }

    val listState = rememberLazyListState()

    // rememberSaveable keeps these across recreation; the hint ids only seed the two height states
    // until a measurement replaces them, and later changes to those parameters are ignored.
    var pagerState by rememberSaveable { mutableIntStateOf(0) }
    var firstItemScrollOffset by rememberSaveable { mutableIntStateOf(0) }
    var searchBarAppMileIndex by rememberSaveable { mutableIntStateOf(searchHintId) }
    var toolbarAppMileIndex by rememberSaveable { mutableIntStateOf(toolbarHintId) }

    // Offsets derived from the measured heights and the scroll position
    // A state, so every derived offset below follows the height when the item appears or goes.
    val nbaHeight by rememberUpdatedState(expandedNBAHeight)
    // The part that can scroll away is searchBarAppMileIndex, which holds the toolbar's measured
    // height, plus the BriteTix height.
    val collapsibleHeight by remember { derivedStateOf { searchBarAppMileIndex + nbaHeight } }
    var headerHeight by remember { mutableIntStateOf(0) }
    val contentTopPadding by remember {
        // Total space above the list content, for example 300 + 120 + 80 = 500 px; it is the
        // list's top padding and, through pxToDp, the indicator's top padding.
        derivedStateOf { nbaHeight + searchBarAppMileIndex + toolbarAppMileIndex }
    }
    val isSearchBarTransparent by remember {
        // Transparent only while item 0 is first and is scrolled less than the header height minus
        // the padding; with header 600 and padding 500 that means offsets under 100.
        derivedStateOf { pagerState == 0 && firstItemScrollOffset < headerHeight - contentTopPadding }
    }
    // Plain remember, so the accumulated scroll and the header height reset when the screen leaves
    // composition.
    var nestedScrollOffset by remember { mutableIntStateOf(0) }
    val minNestedScrollOffset by remember { derivedStateOf { -collapsibleHeight } }
    val searchBarOffset by remember {
        // The clamp keeps the offset between 0 and collapsibleHeight; with collapsibleHeight 200
        // and nestedScrollOffset -350 the clamp gives -200 and the offset 0.
        derivedStateOf { collapsibleHeight + nestedScrollOffset.coerceIn(minNestedScrollOffset, 0) }
    }
    // This is keyed on hasBriteTix, so the check is rebuilt when that item appears or
    // disappears.
    val isToolbarVisible by remember(hasBriteTix) {
        derivedStateOf { !hasBriteTix || firstItemScrollOffset >= expandedNBAHeight }
    }

    // The indicator shows refreshing while showExpandedNBA is true; a pull sends
    // PullToRefreshUIEvent to the view model, and only a change to showExpandedNBA ends it.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = showExpandedNBA,
        onRefresh = { uiEventHandler.onHomeListener(PullToRefreshUIEvent) },
    )
    // Each delta the connection hands over is truncated to Int and added to a running sum with no
    // bounds; only searchBarOffset clamps it.
    val nestedScrollConnection = rememberScrollConnection { delta -> nestedScrollOffset += delta.toInt() }

    Box(modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection)) {
        LazyColumn(
            modifier = Modifier.pullRefresh(pullRefreshState),
            state = listState,
        ) {
            // The header reports its measured height here, which drives the transparency check.
            itemListContent(
                showBriteTix = hasBriteTix,
                contentElements = contentElements,
                topPadding = contentTopPadding,
                screenSize = screenSize,
                uiEventHandler = uiEventHandler,
                onHeaderMeasured = { headerHeight = it },
            )
        }
        if (shouldShowError) {
            Box(
                modifier = Modifier.statusBarsPadding().fillMaxSize(),
                contentAlignment = Alignment.BottomEnd,
            ) {
                ErrorScreen()
            }
        }
        val searchBarViewData = searchBarState?.searchBarViewData
        if (searchBarViewData != null) {
            Surface(
                color = if (isSearchBarTransparent) Color.Transparent else LocalColors.current.searchBarBackground,
            ) {
                SearchBarContent(
                    viewData = searchBarViewData,
                    uiEventHandler = uiEventHandler,
                    offset = searchBarOffset,
                    onMeasured = { toolbarAppMileIndex = it },
                )
            }
        }
        // The indicator is hidden while a Loading component is present.
        if (!shouldShowLoading) {
            PullRefreshIndicator(
                refreshing = showExpandedNBA,
                state = pullRefreshState,
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopCenter)
                    .padding(top = pxToDp(contentTopPadding)),
            )
        }
        if (garleTroToolbarState != null) {
            showToolBar(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .onSizeChanged { searchBarAppMileIndex = it.height },
                toolBarData = garleTroToolbarState.garleTroToolbarViewData,
                compact = isToolbarVisible,
                onShoppingUiEvent = uiEventHandler::onShoppingEvent,
            )
        }

        // LaunchedEffect(Unit) starts once per composition; snapshotFlow emits only distinct
        // offsets, which are copied into saveable state.
        LaunchedEffect(Unit) {
            snapshotFlow { listState.firstVisibleItemScrollOffset }.collect { firstItemScrollOffset = it }
        }
        ObserveFirstItemIndexChange(
            listState = listState,
            onIndexChange = { index -> pagerState = index },
        )
        // searchBarAppMileIndex goes to onToolbarMeasured and toolbarAppMileIndex to
        // onSearchBarMeasured; the callbacks called are the ones captured when these effects
        // start.
        LaunchedEffect(Unit) {
            snapshotFlow { searchBarAppMileIndex }.collect { onToolbarMeasured(it) }
        }
        LaunchedEffect(Unit) {
            snapshotFlow { toolbarAppMileIndex }.collect { onSearchBarMeasured(it) }
        }
    }
}

/**
 * Runs one coroutine for as long as the call stays composed, passing each distinct
 * firstVisibleItemIndex to onIndexChange through FirstItemIndexCollector.
 */
@Composable
fun ObserveFirstItemIndexChange(
    listState: LazyListState,
    onIndexChange: (Int) -> Unit,
) {
    LaunchedEffect(Unit) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect(FirstItemIndexCollector(onIndexChange))
    }
}
