/*
 * Holds one composable lambda, created once in a companion object, that shows the date message
 * section from inside an animated-visibility scope.
 */
package app.cooking.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.i_2
import androidx.compose.runtime.Composable
import app.ui.components.showDateMessage

internal class ComposeSingletons {
    companion object {
        val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
            // Shared modifier instance from the foundation layout library
            DateMessageSection.showDateMessage(i_2.c)
        }
    }
}
