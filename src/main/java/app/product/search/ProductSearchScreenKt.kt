/*
 * Builds the product search screen in Compose on top of ProductListScreen, driven by a
 * ProductSearchViewModel. The view model's ProductSearchScreenState flows down into the header
 * (back button and search bar), the optional search tab row and the empty-list content. The
 * empty-list content is either a no-results message or the recent search terms. User actions flow
 * back up as calls on the view model. ProductSearchScreen also pushes the grid's cards-per-row
 * count and lifecycle changes into the view model through LaunchedEffect, and shows a confirmation
 * dialog while the view model's clear-history flag is true.
 */
package app.product.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldevex.albertheijn.R
import app.design.utils.resources
import favorites.ui2.FavoritesBottomSheetLauncher
import app.feedback2.DeleteIconRow
import app.filter.ui.SearchBar
import app.filter.ui.renderItemCard
import app.product.search.state.rememberProductSearchCallbacks
import app.navigation7.NavigationAction as NavigationDestination
import app.productlist.ProductListScreen
import app.productlist.cardsPerRow
import app.ui.theme3.ThemeLocals
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.ProductSearchScreenState
import filter.RecentSearchTerms
import app.paging.PagingResult
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import app.tabs3.TabViewData
import app.ui.components.AlertDialog
import app.ui.components.ButtonVariant
import app.ui.components.NavigationBackButton
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Confirmation dialog for deleting recent searches. The caller controls its visibility, and both
 * buttons only forward to the given callbacks. With dismissOnClickOutside set to false, a tap
 * outside does nothing, so the dialog closes only when the caller reacts to one of the buttons.
 */
@Composable
fun ClearSearchHistoryDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        titleText = stringResource(R.string.dialog_common_delete_recent_searches_confirmation_title),
        subtitle = stringResource(R.string.dialog_common_delete_recent_searches_confirmation_message),
        secondaryButton = stringResource(R.string.dialog_common_delete_recent_searches_confirmation_cancelButton),
        primaryButton = stringResource(R.string.dialog_common_delete_recent_searches_confirmation_primaryButton),
        secondaryVariant = ButtonVariant.SECONDARY_OUTLINED,
        onPrimaryClick = onConfirm,
        onSecondaryClick = onDismiss,
        properties = DialogProperties(dismissOnClickOutside = false),
    )
}

/**
 * Header row with a back button and a search bar. Typing, clearing and submitting are all routed
 * to the view model, and the bar shows whatever query string the state currently holds.
 */
@Composable
fun ProductSearchContent(
    state: ProductSearchScreenState,
    onClose: () -> Unit,
    viewModel: ProductSearchViewModel,
) {
    Column {
        Row(
            modifier = Modifier
                .background(LocalColors.current.background, RectangleShape)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tells the view model about the back press before running the caller's close action,
            // so the view model handles it while the screen is still shown.
            NavigationBackButton(
                onBackPressed = {
                    viewModel.onBackButtonClick()
                    onClose()
                },
            )
            // Remembered so the same FocusRequester stays attached to the SearchBar across
            // recompositions, which lets the effect below focus it.
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            // Focus the search field as long as nothing has been typed yet
            if (state.query.queryString.isEmpty()) {
                // Keyed on the query object, so it runs again whenever a new query with an empty
                // string arrives, for example after clearing. Once text is typed the branch leaves
                // composition and the effect is cancelled.
                LaunchedEffect(state.query) {
                    focusRequester.requestFocus()
                }
            }
            // Each keystroke calls submitSearch with false. An explicit submit first clears focus,
            // which hides the keyboard, and then resends the current query string with true.
            SearchBar(
                modifier = Modifier
                    .padding(start = LocalSpacing.current.small)
                    .fillMaxWidth(),
                query = state.query.queryString,
                hint = stringResource(R.string.product_search_hint),
                onClearIconClicked = viewModel::clearSearchQuery,
                onQueryChanged = { searchTerm -> viewModel.submitSearch(searchTerm, false) },
                onSubmit = {
                    focusManager.clearFocus()
                    viewModel.submitSearch(state.query.queryString, true)
                },
                onFocusChanged = { },
                focusRequester = focusRequester,
            )
        }
        HorizontalDivider()
    }
}

/**
 * Entry composable for the search screen. The header, tabs and empty content are supplied as slots
 * to ProductListScreen, which receives the same view model and the grid state created here.
 */
@Composable
fun ProductSearchScreen(
    viewModel: ProductSearchViewModel = hiltViewModel(),
    productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
    onNavigationDestinationChanged: (NavigationDestination) -> Unit,
    onBackPressed: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val gridState = rememberLazyGridState()
    val productCallbacks = rememberProductSearchCallbacks(viewModel, focusManager)
    // Collection pauses while the lifecycle is below STARTED, so the state is not updated in the
    // background.
    val screenState by viewModel.uiState.collectAsStateWithLifecycle()
    // The view model places banners after full rows, so it is told how many cards a row holds.
    val cardsPerRow = cardsPerRow(ThemeLocals.screenSize.current)
    // Runs only when the count changes. For example, if a larger screen size changes it from 2 to
    // 3, the view model's state is set to 3 once.
    LaunchedEffect(cardsPerRow) {
        viewModel.gridColumnCountState.getState().value = cardsPerRow
    }
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    // Only RESUMED counts as resumed. STARTED but not resumed is neither resumed nor in the
    // background, so neither effect below runs in that state.
    val isResumed = lifecycleState == Lifecycle.State.RESUMED
    val isInBackground = !lifecycleState.isAtLeast(Lifecycle.State.STARTED)

    if (isResumed) {
        // The effect sits inside the if, so it leaves composition when the condition turns false
        // and starts again when it turns true. As a result, onScreenResumed is called on every
        // resume, not just once.
        LaunchedEffect(Unit) {
            viewModel.onScreenResumed()
        }
    }
    if (isInBackground) {
        // Fires each time the lifecycle drops below STARTED, using the same enter-and-leave
        // mechanism as the resumed effect above.
        LaunchedEffect(Unit) {
            viewModel.onScreenInBackground()
        }
    }

    // Plain collectAsState, unlike uiState, so this flag keeps being collected regardless of the
    // lifecycle.
    val showClearHistoryDialog by viewModel.showClearHistoryDialog.collectAsState()
    if (showClearHistoryDialog) {
        ClearSearchHistoryDialog(
            onDismiss = { viewModel.onClearHistoryDialogDismissed() },
            onConfirm = { viewModel.onClearHistoryConfirmed() },
        )
    }

    ProductListScreen(
        viewModel = viewModel,
        productCallbacks = productCallbacks,
        gridState = gridState,
        productAddToFavoritesNavigator = productAddToFavoritesNavigator,
        header = {
            ProductSearchBody(screenState, viewModel, onBackPressed)
        },
        tabs = {
            SearchTermList(screenState) { index, tab -> viewModel.onTabSelected(index, tab) }
        },
        onNavigationDestinationChanged = onNavigationDestinationChanged,
        emptyContent = {
            // A search without results shows the state's message (my list's explains its order mode).
            if (screenState.filterState == PagingResult.EmptyResult) {
                // Message text comes from the state and is resolved against the app resources at
                // composition time.
                Text(
                    text = screenState.message.resolve(resources()),
                    modifier = Modifier.padding(LocalSpacing.current.large),
                )
            } else {
                // When there is an active query and the result is not EmptyResult, this composable
                // draws nothing, because it renders only when no query is set.
                RecentSearchTermList(screenState, viewModel, focusManager)
            }
        },
    )
}

/**
 * Lists recent search terms and the header row for clearing them. It is shown only while no query
 * is entered.
 */
@Composable
fun RecentSearchTermList(
    state: ProductSearchScreenState,
    viewModel: ProductSearchViewModel,
    focusManager: FocusManager,
) {
    if (!state.query.hasQuery) {
        val recentSearchTerms = state.recentSearchTerms
        // Adds large vertical padding only when there are no terms. Otherwise the list starts
        // flush.
        val contentPadding = PaddingValues(
            vertical = if (recentSearchTerms.isEmpty()) LocalSpacing.current.large else 0.dp,
        )
        val listState = rememberLazyListState()
        val keyboardController = LocalSoftwareKeyboardController.current
        // Dismiss the keyboard as soon as the user starts scrolling the list
        LaunchedEffect(listState) {
            // distinctUntilChanged means each scroll start produces one true value. Only true
            // values act, so the end of a scroll is ignored.
            snapshotFlow { listState.isScrollInProgress }
                .distinctUntilChanged()
                .collectLatest { isScrolling ->
                    if (isScrolling) {
                        focusManager.clearFocus()
                        // The keyboard controller can be null, so hiding is skipped when none is
                        // available.
                        keyboardController?.hide()
                    }
                }
        }
        LazyColumn(
            state = listState,
            contentPadding = contentPadding,
        ) {
            // The index is the item's position in recentSearchTerms, and header sections count
            // toward it. That same index is passed to onSearchTermClicked.
            itemsIndexed(recentSearchTerms) { index, item ->
                when (item) {
                    is RecentSearchTerms.RecentSearchTerm -> {
                        // The close icon in the image slot removes just this term. The card's own
                        // click runs the search for it.
                        renderItemCard(
                            viewData = item,
                            padding = PaddingValues(
                                start = LocalSpacing.current.large,
                                top = LocalSpacing.current.small,
                                bottom = LocalSpacing.current.small,
                            ),
                            image = {
                                IconButton(onClick = { viewModel.onRemoveRecentSearchTerm(item) }) {
                                    // contentDescription is null, so accessibility services get no
                                    // label for the remove button.
                                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                }
                            },
                            onClick = {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                viewModel.onSearchTermClicked(item, index)
                            },
                        )
                    }
                    // Header section entry. Its delete icon asks the view model to clear all
                    // recent search queries.
                    RecentSearchTerms.RecentSearchTermHeaderSection -> {
                        DeleteIconRow(
                            onDeleteIconClick = viewModel::onClearRecentSearchQueriesButtonClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the search tabs only when the state provides a non-null list. The selected index is taken
 * from the first tab marked selected.
 */
@Composable
fun SearchTermList(
    state: ProductSearchScreenState,
    onTabClick: (Int, TabViewData) -> Unit,
) {
    val tabs = state.searchTabs
    if (tabs != null) {
        ScrollableTabRow(
            selectedTabIndex = tabs.indexOfFirst { it.selected },
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Each tab reports its own position and view data on click, and the caller forwards
            // both to viewModel.onTabSelected.
            tabs.forEachIndexed { index, tabViewData ->
                Tab(
                    selected = tabViewData.selected,
                    onClick = { onTabClick(index, tabViewData) },
                    text = { Text(tabViewData.title.resolve(resources())) },
                )
            }
        }
    }
}

/**
 * Wraps ProductSearchContent in a full-width row with the theme background. onClose receives the
 * screen's onBackPressed.
 */
@Composable
fun ProductSearchBody(
    state: ProductSearchScreenState,
    viewModel: ProductSearchViewModel,
    onClose: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(LocalColors.current.background, RectangleShape)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProductSearchContent(state, onClose, viewModel)
    }
}
