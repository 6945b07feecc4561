package app.benefit

import androidx.compose.runtime.Composable

/**
 * A single shared instance, so callers get the same lambda object each time.
 */
internal object CachedLambdaHolder {
    // Composable content that draws nothing.
    val emptyContent: @Composable () -> Unit = {}
}
