/*
 * Shows a membership screen that either hosts a member error fixer or moves on to the receipt
 * list, driven by two LiveData streams from its ViewModel. A non-null validator on errors slides
 * the fixer into the container, and null removes it. The fixer reports back through
 * MemberErrorFixerListener, which writes into those same streams, so each change of screen goes
 * through the ViewModel and back to these observers.
 */
package app.membership

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.helpers.dismissOrGoBack
import app.helpers.findActivity
import app.helpers.viewBinding
import app.hilt5.MemberValidator
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberErrorFixerUiState
import app.hilt5.ValidationCallbacks
import app.lifecycle.observer.observe
import app.fragment.insets.FragmentInsetsListener as NavigationController
import telnorel.WelveNiaListFragment
import view.binding.WelveNiaOverviewBinding

class WelveNiaOverviewFragment : BaseFragment() {

    private val viewModel: WelveNiaOverviewViewModel by viewModels()
    private val binding by viewBinding { WelveNiaOverviewBinding.inflate(layoutInflater) }
    /**
     * An inner class, so its callbacks can write to this fragment's viewModel.
     */
    private val listener = MemberErrorFixerListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // errors keeps its last value, so a recreated view receives the current validator again
        // and the fixer is put back.
        viewModel.errors.observe(viewLifecycleOwner, ::showErrorFragment)
        viewModel.destinations.observe(viewLifecycleOwner, ::onNavigationEvent)
    }

    private fun showErrorFragment(validator: MemberValidator?) {
        when (validator) {
            // Removal happens only when a fixer with TAG is attached; otherwise null does nothing.
            null -> childFragmentManager.findFragmentByTag(MemberErrorFixerFragment.TAG)?.let { fragment ->
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(com.eldevex.albertheijn.R.anim.appie_slide_up, com.eldevex.albertheijn.R.anim.appie_slide_down, 0, 0)
                    .remove(fragment)
                    .commit()
            }

            // A fixer restored with the view lost its result listeners with the old host, so it is
            // replaced rather than stacked.
            else -> childFragmentManager.beginTransaction()
                .setCustomAnimations(com.eldevex.albertheijn.R.anim.appie_slide_up, com.eldevex.albertheijn.R.anim.appie_slide_down, 0, 0)
                .replace(
                    binding.fragmentContainer.id,
                    MemberErrorFixerFragment.createForFragment(this, listener, validator),
                    MemberErrorFixerFragment.TAG,
                )
                .commit()
        }
    }

    private fun onNavigationEvent(destination: Destination) {
        when (destination) {
            Destination.CloseScreen -> dismissOrGoBack()
            Destination.ReceiptListScreen -> {
                // This screen is popped from the parent back stack before the list is handed on.
                // The host activity must implement FragmentInsetsListener, or the cast throws
                // ClassCastException.
                parentFragmentManager.popBackStack()
                (context.findActivity() as NavigationController).onChildFragmentAdded(WelveNiaListFragment())
            }
        }
    }

    private inner class MemberErrorFixerListener : ValidationCallbacks {
        override fun onResolved() {
            // setValue on the main thread dispatches at once, so the fixer is removed before the
            // navigation value is set.
            viewModel.errors.value = null
            viewModel.destinations.value = Destination.ReceiptListScreen
        }

        /**
         * An unresolved error or a cancel leaves both the fixer and the screen as they are.
         */
        override fun onUnresolvedError(error: MemberErrorFixerUiState.MemberErrorChecker) {}

        override fun onCancel() {}

        override fun onRetry() {
            viewModel.destinations.value = Destination.CloseScreen
        }
    }
}
