package favorites.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.design.utils.resources
import app.settings.SnackbarHost
import app.settings.SnackbarHostState
import com.eldevex.albertheijn.R
import favorites.list.FavoriteListAction
import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.launch
import sharedlist.viewdata.SharedListState

@Composable
fun FavoriteListScreen(
    viewModel: FavoriteListViewModel,
    modifier: Modifier
) {
    // Collected as State so each bar and the content recompose when the view model emits a new
    // view state.
    val screenState = viewModel.viewState.collectAsState()
    val lazyListState = rememberLazyListState()
    // One host state is shared by the snackbar host and the list content, so a snackbar shown from
    // the content appears in this host.
    val undoRemovalEffectState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // The screen view is tracked by the host fragment (a ScreenViewHost of this view model). Leaving the
    // composition (the screen going away) performs the removals still pending.
    DisposableEffect(viewModel) {
        onDispose { viewModel.onLeaveScreen() }
    }

    val title = when (val state = screenState.value) {
        is SharedListState.Content -> state.title.resolve(resources())
        is SharedListState.Empty -> state.title.resolve(resources())
        else -> ""
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                title = title,
                onNavigateUp = { viewModel.events.post(FavoriteListAction.NavigateBack) },
                onMenuClick = { viewModel.onMenuClicked() },
                modifier = Modifier,
            )
        },
        bottomBar = {
            FavoriteListBottomBar(viewModel = viewModel, screenState = screenState.value)
        },
        snackbarHost = {
            UndoSnackbarHost(
                onUndo = remember(coroutineScope, viewModel) { UndoRemovalsFunction(coroutineScope, viewModel) },
                snackbarHostState = undoRemovalEffectState
            )
        },
        content = { paddingValues ->
            // FavoriteListContentSlot's kind 0 (a merged class), built in place.
            FavoriteListAnimatedContent(viewModel, coroutineScope, undoRemovalEffectState, lazyListState, paddingValues, screenState.value)
        }
    )
}

@Composable
fun UndoSnackbarHost(
    onUndo: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // Each shown snackbar gets an undo button that calls onUndo.
    SnackbarHost(hostState = snackbarHostState) { snackbarData ->
        SnackbarHost(modifier = Modifier, snackbar = snackbarData, content = {
            UndoButton(onClick = onUndo)
        })
    }
}

/**
 * The list's "add all" button (the state's bottom pane: to the order in order mode, else to the list), shown with
 * the list's products only (AnimatedItem slides it in and out); it adds the products not marked for removal.
 */
@Composable
internal fun FavoriteListBottomBar(
    viewModel: FavoriteListViewModel,
    screenState: SharedListState,
) {
    AnimatedItem(
        viewData = screenState,
        enabled = (screenState as? SharedListState.Content)?.bottomPane?.enabled == true,
        onAddAll = { viewModel.onAddAllClicked() },
    )
}

/** The undo snackbar's action. */
@Composable
internal fun UndoButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(stringResource(R.string.undo))
    }
}
