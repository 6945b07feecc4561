/*
 * Provides a shared composable that emits nothing, used as an empty title slot.
 */
package app.propositions

import androidx.compose.runtime.Composable

internal object PreviewSingletons {
  val previewContent: @Composable () -> Unit = {}
}
