package solnoto

import app.theme5.AppThemeFromSettings
import android.app.Activity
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
import app.lifecycle.observer.observe
import app.theme5.AppTheme
import app.web.WebPage
import databinding.EnrollmentConfirmationFragmentBinding
import enrollment.EnrollmentAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import themesettings.rememberThemeSettings

class SolnoToFragment : Alternative(), ScreenViewHost {
    internal val confirmationViewModel: SolnoToViewModel by viewModels()

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher
    @Inject
    lateinit var uiEventSink: MemberErrorFixerFragment

    /**
     * The launcher is registered as a property initializer because activity-result callers must be
     * registered before the fragment reaches STARTED. Registering later would throw.
     */
    private val enrollmentResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only RESULT_OK is handled. A cancelled or failed enrollment leaves this screen open so
        // the user can retry.
        when (it.getResultCode()) {
            // The hosting activity passes OK to its own caller and closes, so the whole flow ends
            // with success.
            Activity.RESULT_OK -> requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
        }
    }

    private val bindingProperty by viewBinding(EnrollmentConfirmationFragmentBinding::bind)

    override fun getScreenViewProvider(): ScreenViewProvider {
        return confirmationViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingProperty.composeView.setContent {
            AppThemeFromSettings(rememberThemeSettings()) {
                ConsentRoute()
            }
        }

        // Events are observed with viewLifecycleOwner so that no callback reaches a destroyed view
        // after the view is recreated.
        confirmationViewModel.events.observe(viewLifecycleOwner, this::handleAction)
    }

    /**
     * Actions other than these two are ignored here.
     */
    private fun handleAction(action: EnrollmentAction) {
        when (action) {
            is EnrollmentAction.FixMemberError ->
                uiEventSink.show(this, action.memberValidator, PushConfirmationListener(this))
            is EnrollmentAction.OpenConnectedCardTerms -> openConnectedCardTerms()
            else -> Unit
        }
    }

    private fun openConnectedCardTerms() {
        // The launch is tied to lifecycleScope, so opening the terms page is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            chromeCustomTabsLauncher.openInCustomTab(requireContext(), WebPage.CONNECTED_CARD_TERMS, null)
        }
    }

    companion object
}
