/*
 * Holds one shared composable lambda that draws nothing, for use as empty content.
 */
package app.ui.filter

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val emptyContent: @Composable () -> Unit = {}
}
