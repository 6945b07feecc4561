/*
 * Holds one composable content lambda, so ActionButton passes the same instance on every
 * composition.
 */
package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ButtonContentSingletons {
    val buttonContent: @Composable RowScope.() -> Unit = { ButtonContentLambda(this) }
}
