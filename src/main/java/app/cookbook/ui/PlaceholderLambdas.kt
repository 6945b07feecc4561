/*
 * Holds one shared composable that shows the empty-state view.
 */
package app.cookbook.ui

import androidx.compose.runtime.Composable
import app.logging.EmptyStateView

object PlaceholderLambdas {
    val placeholderLambda: @Composable () -> Unit = {
        EmptyStateView()
    }
}
