package favorites.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.ui.snackbar.Snackbar
import app.settings.SnackbarHost
import app.settings.SnackbarHostState
import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.launch

val defaultFactory = ContentWrapperFactory(0)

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

    ScreenViewEvent(viewModel.screenViewEvent)
    // Keyed on the view model: onStart runs on entering composition and onStop on leaving it, or
    // when a different view model is passed in.
    DisposableEffect(viewModel) {
        viewModel.onStart()
        onDispose { viewModel.onStop() }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            FavoriteButtonBar(viewModel = viewModel, screenState = screenState.value)
        },
        bottomBar = {
            FavoriteListBottomBar(
                lazyListState = lazyListState,
                viewModel = viewModel,
                screenState = screenState.value
            )
        },
        snackbarHost = {
            UndoSnackbarHost(
                onUndo = { coroutineScope.launch { viewModel.onUndoRemovalsClicked() } },
                snackbarHostState = undoRemovalEffectState
            )
        },
        content = { paddingValues ->
            FavoriteListContent(
                viewModel = viewModel,
                screenState = screenState.value,
                coroutineScope = coroutineScope,
                snackbarHostState = undoRemovalEffectState,
                lazyListState = lazyListState,
                paddingValues = paddingValues
            )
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
        Snackbar(snackbarData = snackbarData) {
            UndoButton(onClick = onUndo)
        }
    }
}
