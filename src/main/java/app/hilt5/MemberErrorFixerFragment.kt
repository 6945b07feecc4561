package app.hilt5

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.tracking6.EventTracker
import app.helpers.DelegatingCallback
import app.helpers.viewBinding
import app.lifecycle.observer.Resource
import app.lifecycle.observer.observe
import app.navigation8.IntentFactory
import app.ui.progress.MemberErrorFixerFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Runs the member error check passed in its arguments and shows the resulting error state,
 * reporting the outcome to the listener registered in [Factory.create].
 */
@AndroidEntryPoint
class MemberErrorFixerFragment : CydeTo() {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var eventTracker: EventTracker

    internal val binding by viewBinding { MemberErrorFixerFragmentBinding.bind(requireView()) }

    internal val viewModel: MemberErrorFixerViewModel by viewModels()

    internal var errorPresenter: ErrorPresenter? = null

    /**
     * Both launchers are registered at construction, since registerForActivityResult must be
     * called before the fragment reaches STARTED.
     */
    private val pageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultHandler(this, 0),
        )

    internal val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultRetryHandler(this),
        )

    /**
     * Results of the launched page go to ResultHandler. Intents started through settingsLauncher
     * go to ResultRetryHandler instead.
     */
    fun launchIntent(intent: Intent) {
        pageLauncher.launch(intent, null)
    }

    companion object Factory {

        internal const val KEY_ERROR_CHECK_TYPE = "KEY_ERROR_CHECK_TYPE"
        internal const val EVENT_TRACKER_KEY = "EVENT_TRACKER_KEY"

        /**
         * Registers every listener on the given fragment manager before the fragment is shown, so
         * results posted by this fragment reach the caller. Each listener is tied to
         * lifecycleOwner and is dropped when that owner is destroyed.
         */
        fun create(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, listener: ValidationCallbacks, errorCheck: MemberValidator, eventTracker: ErrorPresenter?) = MemberErrorFixerFragment()
            .apply {
                fragmentManager.setFragmentResultListener(
                    "errorsFixed",
                    lifecycleOwner,
                    DelegatingCallback(listener),
                )
                fragmentManager.setFragmentResultListener(
                    "requestClosePage",
                    lifecycleOwner,
                    MessagingTaskContinuation(listener),
                )
                fragmentManager.setFragmentResultListener(
                    "requestCloseDueToUnresolvedError",
                    lifecycleOwner,
                    UnresolvedErrorListener(listener),
                )
                fragmentManager.setFragmentResultListener(
                    "key_request_primary_button",
                    lifecycleOwner,
                    SessionReleaseListener(listener),
                )
                fragmentManager.setFragmentResultListener(
                    "key_request_secondary_button",
                    lifecycleOwner,
                    BottomSheetListener(listener),
                )

                // The check must be Serializable and the presenter Parcelable, because both travel
                // in the arguments bundle and are read back in onViewCreated.
                arguments = bundleOf(
                    KEY_ERROR_CHECK_TYPE to errorCheck,
                    EVENT_TRACKER_KEY to eventTracker,
                )
            }

        /**
         * Uses the child fragment manager, so the host fragment receives the results. Passes no
         * event presenter.
         */
        fun createForFragment(fragment: Fragment, listener: ValidationCallbacks, errorCheck: MemberValidator) = create(fragment.childFragmentManager, fragment, listener, errorCheck, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: bundleOf()

        // A missing or wrongly typed check fails fast, because the view model cannot validate
        // without one.
        val errorCheck = args.getSerializable(KEY_ERROR_CHECK_TYPE) as? MemberValidator ?: error(" MemberErrorChecker required for MemberErrorFixerFragment start")
        val eventLogger = args.getParcelable<ErrorPresenter>(EVENT_TRACKER_KEY)

        // The check has to be set before refreshValidation, because validate reads the lateinit
        // field and would throw if it were unset.
        viewModel.setErrorCheck(errorCheck)

        viewModel.refreshValidation()
        errorPresenter = eventLogger

        // Observed with the view lifecycle, so a state restored after the view is recreated
        // redraws the new binding.
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Success -> {
                    hideLoading()
                    when (val uiState = it.data) {
                        MemberErrorFixerUiState.Valid -> {
                            // Valid shows nothing itself. It only posts "errorsFixed", which the
                            // parent's listener receives through DelegatingCallback.
                            setFragmentResult("errorsFixed", bundleOf())
                        }

                        is MemberErrorFixerUiState.ErrorState -> {
                            binding.progressView.setProgressImageResource(uiState.iconResId)
                            binding.progressView.setTitle(uiState.titleResId)
                            binding.progressView.setMessage(uiState.messageResId)
                            binding.progressView.setPrimaryButton(uiState.primaryButtonResId) {
                                // The handlers suspend, so they run in the view's scope and are
                                // cancelled if the view is destroyed partway through.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    uiState.execute(this@MemberErrorFixerFragment)
                                }
                            }
                            binding.progressView.setSecondaryButton(uiState.secondaryButtonResId)
                            viewLifecycleOwner.lifecycleScope.launch {
                                uiState.onShown(this@MemberErrorFixerFragment)
                            }
                        }

                        else -> {}
                    }
                }

                is Resource.Error -> {
                    // A failure in validation is rethrown instead of being shown on screen.
                    error { AsTracked("Error while calculating validation", it.throwable) }
                }
            }
        }

        binding.progressView.setOnButtonClickListener(
            MemberErrorFixerLambda(this),
        )

        binding.toolbar.setNavigationOnClickListener(
            ValidationExtensions(this),
        )
    }
}
