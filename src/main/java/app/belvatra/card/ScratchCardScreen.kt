/*
 * Root composable of the dialog. It collects the view model's state and loading flag with
 * lifecycle awareness and shows a failure snackbar for each message. It fades the content in and
 * out on the loading flag and starts the collector that dismisses the dialog on Close events.
 */
package app.belvatra.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.activity.compose.BackHandler
import app.design.utils.ScreenViewEffect
import app.settings.SnackbarHostState as MessageHostState
import app.settings.SnackbarData
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Composable
internal fun ScratchCardScreen(
    fragment: DigitalScratchCardDialogFragment,
) {
    val viewModel = fragment.viewModel

    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val isLoading = viewModel.isLoadingFlow.collectAsStateWithLifecycle()
    val messages = viewModel.messageChannel.asSharedFlow()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { MessageHostState() }

    // Each message is shown in its own child coroutine, so collection continues without waiting
    // for the snackbar call.
    LaunchedEffect(Unit) {
        messages.collect { message ->
            scope.launch { snackbarHostState.showSnackbar(SnackbarData.Failure(message)) }
        }
    }

    ScreenViewEffect(false) {}

    // Content is present only while isLoadingFlow holds true, with a 300 ms fade-in and a 150 ms
    // fade-out.
    AnimatedVisibility(
        visible = isLoading.value,
        enter = fadeIn(tween(300)),
        exit = fadeOut(tween(150)),
    ) {
        this.ScratchCardContent(
            viewModel = fragment.viewModel,
            snackbarHostState = snackbarHostState,
            uiState = uiState,
        )
    }

    // Back presses dismiss the fragment directly instead of going through the view model.
    BackHandler { fragment.dismiss() }

    LaunchedEffect(Unit) {
        ObserveEventsJob(fragment)
    }
}
