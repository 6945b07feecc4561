/*
 * Saved-state holder for the pager's selected page: saveState puts currentPage into a Bundle under
 * a single key, and restoreState reads it back.
 */
package onboarding

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistryOwner
import app.helpers.SavedStateBinder

class OnboardingUiStateSaveable(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    key: String,
) : SavedStateBinder(savedStateRegistryOwner, key) {

    companion object {
        private const val CURRENT_PAGE_KEY =
            "nl.ah.appie.onboarding.presentation.OnboardingUiStateSaveableProvider.CURRENT_PAGE"
    }

    var currentPage: Int = 0

    override fun saveState(): Bundle {
        return bundleOf(CURRENT_PAGE_KEY to currentPage)
    }

    override fun restoreState(bundle: Bundle?) {
        // A null bundle or a missing key gives page 0.
        currentPage = bundle?.getInt(CURRENT_PAGE_KEY) ?: 0
    }
}
