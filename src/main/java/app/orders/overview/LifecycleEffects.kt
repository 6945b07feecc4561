/*
 * Runs an action on one lifecycle event of an owner for as long as the caller stays composed.
 */
package app.orders.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

@Composable
fun observeLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    event: Lifecycle.Event,
    action: () -> Unit,
) {
    val handler = remember(lifecycleOwner, event, action) {
        LifecycleEffectBlock(lifecycleOwner, event, action)
    }
    // This restarts only when the owner changes; a new event or action alone keeps the earlier
    // observer registered.
    DisposableEffect(lifecycleOwner) { handler(this) }
}
