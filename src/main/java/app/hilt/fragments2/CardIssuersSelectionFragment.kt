/*
 * Shows a Compose list of card issuers and starts an enrollment activity for the one picked, while
 * a member check can cover the list with an error-fixer child fragment. Checkers arrive on the
 * view model's events and are stored in its memberErrorChecker state. fixError turns each value of
 * that state into adding, replacing or removing the fixer. Both collectors run only while the
 * fragment is resumed.
 */
package app.hilt.fragments2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.debitcard.tracking.ConnectSeldeNexEvent
import app.dialog3.setupBottomSheet
import app.helpers.viewBinding
import app.issuers.ui.IssuerListScreen
import app.theme5.AppThemeFromSettings as AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.eldevex.albertheijn.R
import nl.ah.appie.debitcardtokenization.databinding.CardIssuersSelectionFragmentBinding
import nl.ah.appie.debitcardtokenization.presentation.enroll.DebitCardTokenizationEnrollmentActivity
import app.hilt5.MemberValidator as MemberErrorChecker
import app.hilt5.MemberErrorFixerFragment

@AndroidEntryPoint
public class CardIssuersSelectionFragment : CydeTo(),
    ScreenViewHost {

    /**
     * Public because CardIssuersCallbacks reads its eventTracker and memberErrorChecker and calls
     * loadIssuers.
     */
    val viewModel by viewModels<CardIssuersSelectionViewModel>()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * Binds to requireView, so it can only be read once onCreateView has returned the inflated
     * view.
     */
    private val binding: CardIssuersSelectionFragmentBinding by viewBinding { CardIssuersSelectionFragmentBinding.bind(requireView()) }

    /**
     * The last fixer this instance added; fixError removes it when the checker turns null.
     */
    private var errorFixerFragment: MemberErrorFixerFragment? = null

    /**
     * Compared by identity in fixError, so an equal but new checker object still shows a fresh
     * fixer.
     */
    private var shownChecker: MemberErrorChecker? = null

    /**
     * Registered at construction because activity results must be registered before the fragment
     * starts; results go to EnrollmentResultListener.
     */
    private val enrollmentLauncher =
        registerForActivityResult(StartActivityForResult(), EnrollmentResultListener(this))

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.card_issuers_selection_fragment, container, false)

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            val uiState by viewModel.uiState.collectAsState()
            AppTheme {
                IssuerListScreen(
                    data = uiState,
                    onRetryClicked = ::retry,
                    onBackPressed = ::cancel,
                    // The chosen bank's enrollment page (its direct url) starts the enrollment.
                    onIssuerClicked = { issuer -> launchEnrollment(issuer.directUrl) }
                )
            }
        }
        collectErrors()
        collectEnrollments()
    }

    /**
     * Same steps as the fixer's retry, used by the list screen's own retry button.
     */
    private fun retry() {
        viewModel.memberErrorChecker.value = null
        viewModel.loadIssuers()
    }

    /**
     * Only tracks the event; the fragment stays open.
     */
    private fun cancel() {
        viewModel.eventTracker.track(ConnectSeldeNexEvent)
    }

    private fun launchEnrollment(enrollmentToken: String) {
        enrollmentLauncher.launch(
            DebitCardTokenizationEnrollmentActivity.createIntent(requireContext(), enrollmentToken, false)
        )
    }

    private fun collectErrors() {
        lifecycleScope.launch {
            // Collection is cancelled when the fragment pauses and starts again on each resume, so
            // this collector commits no fixer transaction while paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.memberErrorChecker.collectLatest(::fixError)
            }
        }
    }

    private fun collectEnrollments() {
        lifecycleScope.launch {
            // The view model's events carry the member check that stands between the member and an enrollment (its
            // loyalty card): it becomes the checker whose error fixer collectErrors shows.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Every event must be a MemberErrorChecker, or the cast throws.
                viewModel.events.collectLatest { checker -> viewModel.memberErrorChecker.value = checker as MemberErrorChecker }
            }
        }
    }

    // Shows the error fixer for the given checker, or removes the current one when there is none.
    private fun fixError(checker: MemberErrorChecker?) {
        // The state flow re-delivers its current checker on every resume; it is already shown.
        if (checker === shownChecker) return
        // Recorded before any transaction, so checker A, then null, then A again shows a new fixer
        // for A rather than being skipped.
        shownChecker = checker
        if (checker == null) {
            // Nothing is removed when this instance never added a fixer, though the null checker
            // is still recorded.
            errorFixerFragment?.let { fragment ->
                binding.fragmentLayout.visibility = View.GONE
                // The removal is committed for later execution, while the layout is hidden at
                // once.
                childFragmentManager.commit {
                    setCustomAnimations(2130772005, 2130772006, 0, 0)
                    remove(fragment)
                }
            }
        } else {
            childFragmentManager.commit {
                setCustomAnimations(2130772005, 2130772006, 0, 0)
                val fragment = MemberErrorFixerFragment.createForFragment(
                    this@CardIssuersSelectionFragment,
                    listener = CardIssuersCallbacks(this@CardIssuersSelectionFragment),
                    errorCheck = checker
                )
                // Runs while the transaction is being built, before it executes, so the container
                // is visible before the fixer arrives.
                binding.fragmentLayout.visibility = View.VISIBLE
                replace(binding.fragmentLayout.id, fragment, TAG_ERROR_FIXER)
                setupBottomSheet()
                // Kept so a later null checker can remove exactly this instance; a new checker
                // replaces the fixer shown before, also one restored after recreation.
                errorFixerFragment = fragment
            }
        }
    }

    companion object {
        private const val TAG_ERROR_FIXER = "MemberErrorFixerFragment"
    }
}
