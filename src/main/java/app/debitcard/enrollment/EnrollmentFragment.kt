/*
 * Hosts the debit card enrollment result screen as Compose content inside a fragment. Button
 * clicks on ResultHost are forwarded to the view model. The view model's one-off navigation events
 * are collected in onViewCreated and routed either to the host activity's EnrollmentCallbacks or
 * to an external bank URL. activityIntentFactory must be assigned before a bank redirect can
 * happen while this activity is the task root.
 */
package app.debitcard.enrollment

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import debitcard.enrollment.base.EnrollmentCallbacks
import app.debitcard.enrollment.EnrollmentViewModel.NavigationEvent as ViewAction
import app.models.DctEnrollmentResult
import app.navigation8.IntentFactory
import app.ui3.ResultHost
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.ViewCompositionStrategy

public class EnrollmentFragment : BaseSubscriptionFragment() {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but is
     * cleared when the fragment is destroyed.
     */
    private val viewModel: EnrollmentViewModel by viewModels()

    /**
     * This is read only in the task-root bank branch; if it was never assigned, that read throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var activityIntentFactory: IntentFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context: Context = requireContext()
        return ComposeView(context).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // in onDestroyView rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this)) {
                    // Each new state from the view model recomposes ResultHost.
                    val viewState: EnrollmentViewModel.ViewState by viewModel.viewState.collectAsState()
                    // Close and the secondary button both lead to startShopping, so they behave
                    // the same.
                    ResultHost(
                        viewData = viewState,
                        onErrorRetryClicked = { viewModel.retryEnrollment() },
                        onCloseClicked = { viewModel.startShopping() },
                        onPrimaryButtonClicked = { viewModel.onPrimaryButtonClicked() },
                        onSecondaryButtonClicked = { viewModel.startShopping() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                viewModel.events.collect { action: ViewAction ->
                    handleUIActions(action)
                }
            }
        }
    }

    private fun handleUIActions(action: ViewAction) {
        when (action) {
            // The safe cast means that if the host activity does not implement
            // EnrollmentCallbacks, the event is dropped without any effect.
            ViewAction.CloseEnrollment -> {
                (activity as? EnrollmentCallbacks)?.onEnrollmentCancelled()
            }

            ViewAction.CloseAfterEnrollmentErrorAtCheckout -> {
                (activity as? EnrollmentCallbacks)?.onEnrollmentResult(DctEnrollmentResult.DCT_ENROLL_ERROR)
            }

            is ViewAction.ImmediatelyBackToBank -> {
                val bankIntent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
                // A null activity counts as not being the task root. When it is the root, the
                // app's start intent is placed beneath the bank intent, so going back from the
                // bank lands in the app. Otherwise only the bank intent is started, and this
                // activity finishes so that the existing back stack remains.
                if (activity?.isTaskRoot == true) {
                    stackBuilder.addNextIntent(activityIntentFactory.createStartIntent())
                    stackBuilder.addNextIntent(bankIntent)
                    stackBuilder.startActivities()
                } else {
                    stackBuilder.addNextIntent(bankIntent)
                    stackBuilder.startActivities()
                    activity?.finish()
                }
            }

            // Redirecting to checkout reports DCT_NEW_CARD to the host activity.
            ViewAction.RedirectToCheckout -> {
                (activity as? EnrollmentCallbacks)?.onEnrollmentResult(DctEnrollmentResult.DCT_NEW_CARD)
            }
        }
    }

}
