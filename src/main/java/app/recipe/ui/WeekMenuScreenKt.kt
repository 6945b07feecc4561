/*
 * Composes the week-menu screen from WeekMenuViewModel state. Flows are collected with lifecycle
 * awareness, the grid adapter is built from remembered callbacks, and a derived header-collapsed
 * flag drives the status bar icons. Content is laid out in AppScaffold, after which four effect
 * composables and the week picker sheet are attached, all using the same view model.
 * snackbarHostState and isErrorSnackbar are shared between the snackbar host and
 * ShowWeekMenuNotificationEffect, and headerHeight is shared between the content and the collapse
 * check.
 */
package app.recipe.ui

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.internal.CompositePagingItemAdapter
import app.design.utils.ScrollConfigLocal as LocalFragmentActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import app.fragment.insets.FragmentInsetsListener as NavigationController
import app.paging.PagingResult
import app.picker.model.WeekMenuState
import app.picker.ui.OblanorItemView
import app.picker.ui.SwitchItemView
import app.picker.ui.WeekMenuDelegate
import app.picker.ui.WeekPickerItemView
import weekmenu2.HandleWeekMenuNavigationEffect
import weekmenu2.HandleWeekMenuResult
import weekmenu2.ShowWeekMenuNotificationEffect
import weekmenu2.WeekMenuLifecycleEffect
import app.recipes.LoadMoreItem
import app.ui.components.AppScaffold
import app.ui.hilt2.WeekMenuViewModel
import app.ui.hilt2.onWeekPickerClicked
import app.ui.render.NotificationSnackbarHost
import app.ui.theme3.LocalScreenSize
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * bottomPaddingPx is not read here; it is passed unchanged to WeekMenuPaddedContent.
 */
@Composable
fun WeekMenuScreen(
    viewModel: WeekMenuViewModel = hiltViewModel(),
    navigationController: NavigationController,
    onBackPressed: () -> Unit,
    bottomPaddingPx: StateFlow<Int>,
    oblanor: Oblanor,
) {
    val overviewState by viewModel.overviewState.collectAsStateWithLifecycle()
    val weekMenuSearchState by viewModel.weekMenuSearchStateFlow.collectAsStateWithLifecycle()
    // Kept as a State holder rather than delegated, and read once into pagingResult below; that
    // read is in this scope, so a new result recomposes the whole screen.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val tooltipState by viewModel.tooltipState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // The mutable holder goes to ShowWeekMenuNotificationEffect, while the snackbar host reads its
    // current value on every recomposition.
    val isErrorSnackbar = remember { mutableStateOf(false) }
    // The cast throws ClassCastException if the provided value is not a FragmentActivity.
    val fragmentActivity = LocalFragmentActivity.current as FragmentActivity
    // checkNotNull throws IllegalStateException when no value is provided, so this screen requires
    // an enclosing provider.
    val fragmentManager = checkNotNull(LocalFragmentManager.current)
    val lifecycleOwner = LocalLifecycleOwner.current
    val screenSize = LocalScreenSize.current
    val systemUiController = rememberSystemUiController()
    val gridState = rememberLazyGridState()
    val scaffoldState = rememberScaffoldState(snackbarHostState = snackbarHostState)
    // A bound reference like viewModel::x makes a new function object on each evaluation;
    // remembering it per view model gives children the same instance across recompositions.
    val onLoadNextItems = remember(viewModel) { viewModel::onLoadNextItems }
    val onRecipeClicked = remember(viewModel) { viewModel::onRecipeClicked }
    val onRecipeShown = remember(viewModel) { viewModel::onRecipeShown }
    val onFavoriteClicked = remember(viewModel) { viewModel::onFavoriteClicked }
    val onAddToCart = remember(viewModel) { viewModel::onWeekMenuAddToCart }
    val onWeekMenuOblanorClicked = remember(viewModel) { viewModel::onWeekMenuOblanorClicked }
    val onWeekMenuPreferencesClicked = remember(viewModel) { viewModel::onWeekMenuPreferencesClicked }
    val onWeekMenuDisclaimerClicked = remember(viewModel) { viewModel::onWeekMenuDisclaimerClicked }
    val onWeekPickerClicked = remember(viewModel) { viewModel::onWeekPickerClicked }
    val adapter =
        remember(weekMenuSearchState) {
            CompositePagingItemAdapter(
                LoadMoreItem(onLoadNextItems),
                WeekMenuDelegate(
                    weekMenuSearchState.preferredNutritionTags,
                    onRecipeClicked,
                    onRecipeShown,
                    onFavoriteClicked,
                    onAddToCart,
                ),
                WeekPickerItemView(onWeekPickerClicked),
                SwitchItemView(onWeekMenuPreferencesClicked),
                OblanorItemView(onWeekMenuOblanorClicked, onWeekMenuDisclaimerClicked),
            )
        }
    val pagingResult = uiState.value
    // Saved across recreation and starts at 0; it is handed to WeekMenuPaddedContent as a mutable
    // holder, and while it is 0 any positive offset in the first item counts as collapsed.
    val headerHeight = rememberSaveable { mutableStateOf(0) }
    val isHeaderCollapsed = remember {
        derivedStateOf {
            // With headerHeight 200 and the first item visible, offset 120 gives false and offset
            // 250 gives true; any first index above 0 gives true. derivedStateOf notifies readers
            // only when this boolean flips.
            gridState.firstVisibleItemIndex > 0 ||
                gridState.firstVisibleItemScrollOffset > headerHeight.value
        }
    }
    // Status bar icons follow the header's scroll state
    LaunchedEffect(systemUiController, pagingResult) {
        // Keyed on pagingResult, the effect restarts with each new result, and snapshotFlow emits
        // the current flag at once, so icons are reapplied even without scrolling; an EmptyResult
        // forces dark icons, and distinctUntilChanged skips repeated calls for the same flag.
        snapshotFlow { isHeaderCollapsed.value }
            .distinctUntilChanged()
            .collect { collapsed ->
                systemUiController.setStatusBarColor(
                    Color.Transparent,
                    darkIcons = collapsed || pagingResult is PagingResult.EmptyResult,
                )
            }
    }
    AppScaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            NotificationSnackbarHost(snackbarHostState, isErrorSnackbar.value)
        },
        content = { innerPadding ->
            WeekMenuPaddedContent(
                innerPadding,
                bottomPaddingPx,
                gridState,
                viewModel,
                pagingResult,
                adapter,
                screenSize,
                headerHeight,
                onBackPressed,
                overviewState,
                isHeaderCollapsed,
                tooltipState,
            )
        },
    )
    // Composed after the scaffold; the notification effect gets the same snackbarHostState that
    // the scaffold's snackbar host displays.
    WeekMenuLifecycleEffect(lifecycleOwner, fragmentManager, viewModel)
    HandleWeekMenuNavigationEffect(viewModel, fragmentManager, navigationController, oblanor)
    ShowWeekMenuNotificationEffect(viewModel, fragmentActivity, fragmentManager, snackbarHostState, isErrorSnackbar)
    HandleWeekMenuResult(viewModel, fragmentActivity)
    // Adds nothing to the composition unless overviewState carries weekPickerViewData.
    WeekPicker(overviewState, viewModel)
}

@Composable
fun WeekPicker(state: WeekMenuState, viewModel: WeekMenuViewModel) {
    // The sheet stays in composition exactly while weekPickerViewData is non-null; when it turns
    // null, the remembered callbacks below leave with it and are recreated next time.
    val weekPicker = state.weekPickerViewData
    if (weekPicker != null) {
        val onWeekSelected = remember(viewModel) { viewModel::onWeekSelected }
        val onWeekPickerClosed = remember(viewModel) { viewModel::onWeekPickerClosed }
        // The second argument of the selection callback is ignored; only the week goes to
        // onWeekSelected.
        WeekBottomSheet(weekPicker, { week, _ -> onWeekSelected(week) }, onWeekPickerClosed)
    }
}
