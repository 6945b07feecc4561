/*
 * Holds the loading panel's content as one shared composable lambda that fills the available space
 * with showDateMessage.
 */
package app.cooking.overview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.showDateMessage

object OverviewComposableSingletons {

    val iconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        showDateMessage(modifier = Modifier.fillMaxSize())
    }
}
