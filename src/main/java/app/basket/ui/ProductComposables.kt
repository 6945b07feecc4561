package app.basket.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Holds shared composable lambdas so callers can reuse one instance.
 */
object ProductComposables {

    // Column slot content that draws nothing.
    val cachedContent: @Composable ColumnScope.() -> Unit = {}
}
