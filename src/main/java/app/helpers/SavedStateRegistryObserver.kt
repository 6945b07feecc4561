/*
 * Ties a binder's registration to its owner's lifecycle. On create it registers the binder as
 * provider and hands it the restored bundle; on destroy it unregisters the key. Other events are
 * ignored.
 */
package app.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class SavedStateRegistryObserver(private val binder: SavedStateBinder) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val owner = binder.owner
                owner.savedStateRegistry.run {
                    // Registering a key that already has a provider throws, so an existing
                    // registration is left in place.
                    if (getSavedStateProvider(binder.key) == null) {
                        registerSavedStateProvider(binder.key, binder)
                    }
                    // The restored bundle is handed out once; any later consume for this key
                    // returns null.
                    binder.restoreState(consumeRestoredStateForKey(binder.key))
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                binder.owner.savedStateRegistry.run {
                    unregisterSavedStateProvider(binder.key)
                }
            }
            else -> Unit
        }
    }
}
