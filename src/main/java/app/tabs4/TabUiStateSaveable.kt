package app.tabs4

import android.os.Bundle
import androidx.core.os.bundleOf
import app.helpers.SavedStateBinder
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Saveable UI state that keeps pending deep link data across saved state restores.
 */
class TabUiStateSaveable(
    // Owner of the saved state used for storage.
    savedStateRegistryOwner: SavedStateRegistryOwner,
    key: String
) : SavedStateBinder(savedStateRegistryOwner, key) {

    // Pending deep link data that has not been handled yet.
    internal var pendingDeepLinkData: Bundle? = null

    /**
     * A null pending bundle is still stored, which restores as null.
     */
    override fun saveState(): Bundle {
        // Store the pending deep link data under its key.
        return bundleOf(KEY_PENDING_DEEP_LINK_DATA to pendingDeepLinkData)
    }

    override fun restoreState(savedInstance: Bundle?) {
        // A missing saved instance or key clears any pending data.
        pendingDeepLinkData = savedInstance?.getBundle(KEY_PENDING_DEEP_LINK_DATA)
    }

    private companion object {
        /**
         * The key must stay unchanged for previously saved state to be read back.
         */
        private const val KEY_PENDING_DEEP_LINK_DATA =
            "nl.ah.appie.util.tabs.TabUiStateSaveableProvider.PENDING_DEEP_LINK_DATA"
    }
}
