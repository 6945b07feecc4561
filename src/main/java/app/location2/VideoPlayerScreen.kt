/*
 * Builds the full-screen video player. It first checks a close condition against the view model
 * state and, if that condition is met, closes without building anything. Otherwise it creates one
 * ExoPlayer per composition, ties it to the host lifecycle, starts progress polling and shows it
 * through VideoPlayerView. Back and close are both routed to the same callback.
 */
package app.location2

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import ui.statusbar.rememberStatusBarController

@Composable
fun VideoPlayerScreen(
    viewModel: VideoPlayerViewModel = hiltViewModel(),
    configuration: CardType,
    onCloseButtonPressed: Function0<Unit>) {
    val scope = rememberCoroutineScope()
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    val systemUiController = rememberStatusBarController()
    // Held in remember so the condition is recomputed only when the states it reads change.
    val isInvalidLinkState = remember { derivedStateOf(CloseScreenCondition(configuration, state)) }
    if (isInvalidLinkState.value) {
        LaunchedEffect(Unit) {
            onCloseButtonPressed.invoke()
        }
        // Returning here skips the player. If the condition turns true later, the player's effect
        // below leaves composition and its disposer releases the player.
        return
    }
    // The bars are shown again on dispose; hiding them depends on code inside rememberStatusBarController's
    // owner.
    if (configuration.hideSystemBars) {
        DisposableEffect(systemUiController) {
            ControllerDisposer(systemUiController)
        }
    }
    val player = remember {
        val listener = PlayerEventListener(viewModel, configuration, onCloseButtonPressed)
        val built = ExoPlayer.Builder(context).build()
        // The URL is read only once, when the player is built. Later state changes do not replace
        // the media item, and a null URL gives a null URI.
        val videoClipUrl = state.value.videoUrl
        val uri = videoClipUrl?.let { Uri.parse(it) }
        built.setMediaItem(MediaItem.Builder().setUri(uri).build())
        built.prepare()
        built.addListener(listener)
        built
    }
    BackHandler(onBack = onCloseButtonPressed)
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = PlayerLifecycleObserver(player)
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(observer)
        PlayerDisposer(player, lifecycle, observer)
    }
    LaunchedEffect(Unit) {
        // Polling runs in the screen's remembered scope, so it stops when the screen leaves
        // composition.
        VideoPlayerEffect(scope, viewModel, player)
    }
    VideoPlayerView(
        modifier = configuration.modifier,
        player = player,
        configuration = configuration,
        onClosePressed = onCloseButtonPressed)
}
