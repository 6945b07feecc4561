/*
 * Holds a composable slot that emits nothing when invoked.
 */
package app.ui.components3

import androidx.compose.runtime.Composable

object PlaceholderContents {
    val placeholderContent: @Composable () -> Unit = {}
}
