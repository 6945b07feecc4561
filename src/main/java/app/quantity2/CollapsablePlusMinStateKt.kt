/*
 * Creates a CollapsablePlusMinState that collapses after 15 s when accessibility is on and after 3
 * s otherwise.
 */
package app.quantity2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.helpers.ContextProvider

@Composable
fun rememberCollapsablePlusMinState() : CollapsablePlusMinState {
    val context = LocalContext.current
    val timeoutMillis = if (ContextProvider.isAccessibilityEnabled(context)) 15000L else 3000L
    val scope = rememberCoroutineScope()

    // remember has no keys, so the scope and timeout are fixed at first composition and later
    // accessibility changes don't apply.
    return remember {
        CollapsablePlusMinState(ExpandState.Collapsed, scope, timeoutMillis)
    }
}
