/*
 * Hosts the push-confirmation consent screen. A Compose view draws ConsentRoute from the view
 * model, and the view model's events, observed for the view's lifetime, become fragment actions:
 * showing or removing the member error fixer as a child fragment, opening the terms page in a
 * custom tab, or handing the start or cancellation of enrollment to the hosting activity when it
 * implements EnrollmentCallbacks. The view model also acts as this screen's screen-view provider.
 * The error fixer's callbacks go through PushConfirmationListener, which writes back into the same
 * view model through confirmationViewModel.
 */
package solnoto

import app.theme5.AppThemeFromSettings
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.compose2.ChromeCustomTabsLauncher
import app.compose6.ConsentRoute
import app.helpers.viewBinding
import app.hilt5.MemberErrorFixerFragment
import app.hilt5.MemberValidator
import app.lifecycle.observer.observe
import app.windowsize.rememberWindowSizeClass
import androidx.fragment.app.commit
import debitcard.enrollment.base.EnrollmentCallbacks
import app.theme5.AppTheme
import app.web.WebPage
import databinding.EnrollmentConfirmationFragmentBinding
import enrollment.EnrollmentAction
import javax.inject.Inject
import kotlinx.coroutines.launch

class SolnoToFragment : Alternative(), ScreenViewHost {
    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives configuration
     * changes, and it is the one PushConfirmationListener reaches through this field.
     */
    internal val confirmationViewModel: SolnoToViewModel by viewModels()

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher
    @Inject
    lateinit var uiEventSink: MemberErrorFixerFragment

    private val enrollmentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            Activity.RESULT_OK -> requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
        }
    }

    private val bindingProperty by viewBinding { EnrollmentConfirmationFragmentBinding.bind(requireView()) }

    override val screenViewProvider: ScreenViewProvider
        get() = confirmationViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingProperty.composeView.setContent {
            AppThemeFromSettings(rememberWindowSizeClass(bindingProperty.composeView)) {
                ConsentRoute(viewModel = confirmationViewModel)
            }
        }

        // Observed with viewLifecycleOwner so handling stops once the view is destroyed and never
        // touches a stale binding or child fragment manager.
        confirmationViewModel.events.observe(viewLifecycleOwner, this::handleAction)
    }

    private fun handleAction(action: EnrollmentAction) {
        when (action) {
            is EnrollmentAction.FixMemberError -> showMemberErrorFixer(action.error)
            is EnrollmentAction.OpenTermsAndConditions -> openConnectedCardTerms()
            // the enrollment activity goes on: a confirmed push enrolls its pending
            // request, a cancelled one returns to the bank (its result url) and closes.
            EnrollmentAction.StartEnrollment -> (activity as? EnrollmentCallbacks)?.onEnrollmentStarted()
            is EnrollmentAction.CloseScreen -> {
                // A null bankUrl, meaning the bank gave no callback url, skips opening the browser
                // and only reports the cancellation to the activity.
                action.bankUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                (activity as? EnrollmentCallbacks)?.onEnrollmentCancelled()
            }
            else -> Unit
        }
    }

    private fun openConnectedCardTerms() {
        // Launched in lifecycleScope, so the launcher call is tied to this fragment's lifecycle.
        lifecycleScope.launch {
            chromeCustomTabsLauncher.openWebsiteFromWebFlowExternal(requireContext(), WebPage.CONNECTED_CARD_TERMS, null)
        }
    }

    /**
     * the member error fixer (uiEventSink's show, built in place as the card issuer
     * selection shows it): over the content for [validator], removed when the member's error is resolved (null).
     */
    private fun showMemberErrorFixer(validator: MemberValidator?) {
        // Any existing fixer is removed in the same transaction before a new one is added, so at
        // most one is attached under the tag; a null validator leaves only the removal.
        val current = childFragmentManager.findFragmentByTag(TAG_ERROR_FIXER)
        childFragmentManager.commit {
            current?.let { remove(it) }
            if (validator != null) {
                add(bindingProperty.root.id, MemberErrorFixerFragment.createForFragment(this@SolnoToFragment, PushConfirmationListener(this@SolnoToFragment), validator), TAG_ERROR_FIXER)
            }
        }
    }

    companion object {
        private const val TAG_ERROR_FIXER = "MemberErrorFixerFragment"
    }
}
