/*
 * Draws the given content in a Box and layers searchContainerOverlay on top of it. The overlay
 * fades in while enabled is true and fades out when enabled turns false.
 */
@file:JvmName("SearchContainerKt")

package app.filter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SearchContainer(enabled: Boolean, modifier: Modifier, content: @Composable () -> Unit) {
    Box(
        modifier = modifier
    ) {
        content()

        AnimatedVisibility(
            visible = enabled,
            enter = fadeIn(),
            exit = fadeOut(),
            content = searchContainerOverlay()
        )
    }
}
