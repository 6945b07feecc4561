/*
 * Reads a MemberValidator from its arguments, passes it to the view model and starts a validation,
 * then renders each Resource it emits. A Resource can show progress, show a mapped error, post
 * "errorsFixed", fill in an error screen, or post "requestCloseDueToUnresolvedError".
 * Factory.create must build the fragment, because onViewCreated needs the arguments it writes.
 * create also registers the listeners that turn each posted result key into a ValidationCallbacks
 * call. Clicks leave the fragment only as fragment results, never as direct calls on the listener.
 */
package app.hilt5

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.tracking6.EventTracker
import app.helpers.viewBinding
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.observe
import app.navigation8.IntentFactory
import app.ui.click.setOnItemClickListener
import app.ui.progress.ProgressLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorMapper
import evteTro.presenter.ProgressIndicatorState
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

    /**
     * Receives the events that errorPresenter builds from error states; it is never called when
     * errorPresenter is null.
     */
    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * The lambda calls requireView, so binding may only be used while the view exists.
     */
    internal val binding by viewBinding { ProgressLayoutBinding.bind(requireView()) }

    internal val viewModel: MemberErrorFixerViewModel by viewModels()

    /**
     * Set in onViewCreated from the arguments; it stays null for fragments built by
     * createForFragment.
     */
    internal var errorPresenter: ErrorPresenter? = null

    /**
     * The Activity Result API needs launchers registered before the fragment is created, hence
     * field initializers; results of launchIntent go to ResultHandler.
     */
    private val pageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultHandler(this),
        )

    /**
     * Internal so that error states in this package can launch with it; its results go to
     * ResultRetryHandler.
     */
    internal val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultRetryHandler(this),
        )

    fun launchIntent(intent: Intent) {
        pageLauncher.launch(intent, null)
    }

    companion object Factory {

        const val TAG = "MemberErrorFixerFragment"

        /**
         * Both keys are written in create and read in onViewCreated: the check with
         * getSerializable, the presenter with getParcelable.
         */
        internal const val KEY_ERROR_CHECK_TYPE = "KEY_ERROR_CHECK_TYPE"
        internal const val EVENT_TRACKER_KEY = "EVENT_TRACKER_KEY"

        /**
         * Listeners bound to lifecycleOwner only fire while it is at least STARTED and are removed
         * when it is destroyed. Fragment.setFragmentResult posts to the parent manager, so the
         * returned fragment must be added to this same fragmentManager, which create itself does
         * not do.
         */
        fun create(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner, listener: ValidationCallbacks, errorCheck: MemberValidator, eventTracker: ErrorPresenter?) = MemberErrorFixerFragment()
            .apply {
                // The other listeners are the ValidationCallbacks branches of merged classes whose
                // other branches are library internals (DelegatingCallback kind 1,
                // UnresolvedErrorListener, SessionReleaseListener, BottomSheetListener kind 0).
                fragmentManager.setFragmentResultListener(
                    "errorsFixed",
                    lifecycleOwner,
                    MessagingTaskContinuation(listener),
                )
                // Posted by the toolbar's navigation click and routed to listener.onRetry.
                fragmentManager.setFragmentResultListener("requestClosePage", lifecycleOwner) { _, _ ->
                    listener.onRetry()
                }
                // Posted when validation yields a MemberErrorChecker state, which arrives as a
                // parcelable.
                fragmentManager.setFragmentResultListener("requestCloseDueToUnresolvedError", lifecycleOwner) { _, result ->
                    // A missing parcelable fails fast, as the sender always includes it.
                    listener.onUnresolvedError(
                        result.getParcelable<MemberErrorFixerUiState.MemberErrorChecker>("extra_unresolved_error")
                            ?: error("ValidationState.UnresolvedError should be passed")
                    )
                }
                // Posted by the primary button before the state's execute starts, and routed to
                // listener.onCancel.
                fragmentManager.setFragmentResultListener("key_request_primary_button", lifecycleOwner) { _, _ ->
                    listener.onCancel()
                }
                // The secondary button's result is ignored.
                fragmentManager.setFragmentResultListener("key_request_secondary_button", lifecycleOwner) { _, _ -> }

                arguments = bundleOf(
                    KEY_ERROR_CHECK_TYPE to errorCheck,
                    EVENT_TRACKER_KEY to eventTracker,
                )
            }

        /**
         * Registers on the caller's childFragmentManager, so the fixer must be added as that
         * fragment's child; the null presenter means no error events are tracked.
         */
        fun createForFragment(fragment: Fragment, listener: ValidationCallbacks, errorCheck: MemberValidator) = create(fragment.childFragmentManager, fragment, listener, errorCheck, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty fallback bundle lets missing arguments reach the clear error message below.
        val args = arguments ?: bundleOf()

        // as? turns both a missing value and a wrong type into null, so either case throws
        // IllegalStateException.
        val errorCheck = args.getSerializable(KEY_ERROR_CHECK_TYPE) as? MemberValidator ?: error(" MemberErrorChecker required for MemberErrorFixerFragment start")
        val eventLogger = args.getParcelable<ErrorPresenter>(EVENT_TRACKER_KEY)

        // Must run before refreshValidation, which reads the lateinit errorCheckerType.
        viewModel.setErrorCheck(errorCheck)

        // Runs on every view creation, so returning to this fragment from the back stack validates
        // again.
        viewModel.refreshValidation()
        errorPresenter = eventLogger

        // LiveData hands the latest value to a new observer, so a result that arrived before the
        // view existed is still rendered.
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingResource -> binding.progressView.updateViewState(ProgressIndicatorState.LOADING)

                is ErrorResource -> binding.progressView.updateViewState(ErrorMapper.map(it.error!!))

                is ContentResource -> when (val uiState = it.content) {
                    // Valid shows nothing itself. It only posts "errorsFixed" to the parent.
                    MemberErrorFixerUiState.Valid -> setFragmentResult("errorsFixed", bundleOf())

                    is MemberErrorFixerUiState.ErrorState -> {
                        // An event is tracked only when a presenter exists and it returns a model
                        // for this state.
                        errorPresenter?.toErrorModel(uiState)?.let { event -> eventTracker.track(event) }
                        // Hiding the progress view reveals the error screen that the following
                        // lines fill in.
                        binding.progressView.updateViewState(ProgressIndicatorState.HIDDEN)
                        binding.subtitleView.setText(uiState.messageResId)
                        binding.titleView.setText(uiState.titleResId)
                        binding.imageView.setImageResource(uiState.iconResId)
                        binding.primaryButton.setText(uiState.primaryButtonResId)
                        // The secondary button is hidden when the state has no secondary text.
                        binding.secondaryButton.isVisible = uiState.secondaryButtonResId != null
                        uiState.secondaryButtonResId?.let { binding.secondaryButton.setText(it) }
                        // The parent is told of the click before the action runs; the actions
                        // suspend, so they run in the view's scope.
                        binding.primaryButton.setOnItemClickListener {
                            setFragmentResult("key_request_primary_button", bundleOf())
                            viewLifecycleOwner.lifecycleScope.launch {
                                uiState.execute(this@MemberErrorFixerFragment)
                            }
                        }
                        // Its result reaches a listener that does nothing.
                        binding.secondaryButton.setOnItemClickListener {
                            setFragmentResult("key_request_secondary_button", bundleOf())
                        }
                        // Runs each time the state is delivered, including after the view is
                        // recreated.
                        viewLifecycleOwner.lifecycleScope.launch {
                            uiState.onShown(this@MemberErrorFixerFragment)
                        }
                    }

                    // The state travels in the bundle under "extra_unresolved_error".
                    is MemberErrorFixerUiState.MemberErrorChecker -> setFragmentResult(
                        "requestCloseDueToUnresolvedError",
                        bundleOf("extra_unresolved_error" to uiState),
                    )
                }
            }
        }

        // The progress view's retry button refreshes the validation.
        binding.progressView.onButtonClickListener = RetryLambda(this)

        // ClickHandler's kind 0 (its other kinds are other screens'): asks the host to close the page.
        binding.toolbar.setNavigationOnClickListener {
            setFragmentResult("requestClosePage", bundleOf())
        }
    }
}
