package app.tabs4

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.fragment3.BundlePredicate

/**
 * Subclasses must assign uiStateSaveable before the view is created, or onViewCreated throws.
 */
abstract class BaseTabFragment : WelveNiaDetailViewModel() {

    // UI state that is to be saved.
    lateinit var uiStateSaveable: TabUiStateSaveable

    abstract fun createRootFragment(): Fragment

    /**
     * Delivery stops at the first child accepting the data; unaccepted data is dropped.
     */
    fun restoreUiState(data: Bundle) {
        with(childFragmentManager) {

            // Execute any pending transactions.
            executePendingTransactions()

            // Hand the data to the first child fragment that accepts it.
            fragments.forEach { fragment ->
                if (fragment is BundlePredicate && fragment.accepts(data)) return
            }
        }
    }

    /**
     * The container check prevents adding a second root after recreation, when the fragment
     * manager restores the existing child.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Add the root fragment if it is not there yet.
        childFragmentManager.findFragmentById(R.id.fragment_container_tabs_fragment) ?: run {
            childFragmentManager.commit {
                add(R.id.fragment_container_tabs_fragment, createRootFragment(), FRAGMENT_TAG_ROOT)
            }
        }

        // Pending data is cleared even if no child accepted it, so it is delivered at most once.
        with(uiStateSaveable) {

            // Restore the UI state.
            pendingDeepLinkData?.let(::restoreUiState)

            // Data that originated from a deep link.
            // Clear the saved state value.
            pendingDeepLinkData = null
        }
    }

    private companion object {
        // Tag for the root fragment.
        private const val FRAGMENT_TAG_ROOT = "rootFragment"
    }

}
