/*
 * Re-provides the current density with its pixel density unchanged but its font scale limited, so
 * only text sizing is affected.
 */
package ui.interaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/** Provides [content] with the font scale clamped to 0.75–1.5. */
object ScaledContentHost {

    @Composable
    fun setScaledContent(content: @Composable () -> Unit) {
        val density = LocalDensity.current.density
        // For example, a system scale of 2.0 becomes 1.5.
        val fontScale = LocalDensity.current.fontScale.coerceIn(0.75f, 1.5f)
        CompositionLocalProvider(LocalDensity provides Density(density, fontScale), content = content)
    }
}
