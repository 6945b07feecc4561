/*
 * Base for state holders keyed in a SavedStateRegistry. Construction attaches an observer that
 * registers this provider and calls restoreState on create.
 */
package app.helpers

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

abstract class SavedStateBinder(val owner: SavedStateRegistryOwner, val key: String) :
    SavedStateRegistry.SavedStateProvider {

    init {
        owner.lifecycle.addObserver(SavedStateRegistryObserver(this))
    }

    /**
     * Receives null when nothing was saved under the key.
     */
    abstract fun restoreState(state: Bundle?)
}
