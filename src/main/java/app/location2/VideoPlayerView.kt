/*
 * Lays out the native player view with a close button that fades in and out at the top end. Both
 * are driven by one shared visibility flag.
 */
package app.location2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import app.design.utils.conditionalModifier
import app.ui.components.NavigationBack

@Composable
fun VideoPlayerView(modifier: Modifier, player: ExoPlayer, configuration: CardType, onClosePressed: () -> Unit) {
    // The flag is handed to the player view factory, and the close button below follows its value.
    val controlsVisible = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    Box(modifier = modifier) {
        // The two conditions are complementary, so exactly one of the default modifier or the
        // aspect-ratio modifier is chosen.
        val svgImageModifier = Modifier
            .conditionalModifier(configuration.aspectRatio == null, DefaultVideoModifier)
            .conditionalModifier(configuration.aspectRatio != null, VideoModifierLambda(configuration, 0))
        // AndroidView calls the factory only when it creates the view, not on each recomposition.
        AndroidView(
            factory = PlayerViewFactory(player, configuration, controlsVisible, scope),
            modifier = svgImageModifier)
        AnimatedVisibility(
            visible = controlsVisible.value,
            modifier = Modifier.align(Alignment.TopEnd),
            enter = fadeIn(),
            exit = fadeOut(),
            content = { NavigationBack(onClosePressed = onClosePressed) } /* VideoOverlayLambda kind 0, built in place */)
    }
}
