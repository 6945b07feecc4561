/*
 * Hosts the opt-in flow as a full-screen dialog whose Compose content renders the view model's
 * state. It turns each OptInEvent from the view model into navigation: activities for terms,
 * onboarding, login and the profile, a toast for errors, or closing with a result. The login and
 * profile activities are started through result launchers whose callbacks hand control back to the
 * view model. Back presses are routed to the view model, so closing always goes through the Close
 * event.
 */
package app.tortalin.presentation

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.windowsize.rememberWindowSizeClass as rememberViewEnvironment
import app.fragment.insets.InsetsMarker
import app.navigation8.IntentFactory
import app.theme5.AppThemeFromSettings as AppTheme
import web.WebActivityLauncher
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OptInDialogFragment : CydeToBase(), InsetsMarker {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    internal val viewModel: FenvoVanOptInViewModel by viewModels()

    /**
     * Both launchers are created as property initializers during construction, since the Activity
     * Result API needs registration before the fragment is started.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onAuthenticationOnboardingClosed()
        }

    /**
     * OptInResultCallback forwards the profile activity's return to onEnableLoyaltyFinished.
     */
    private val registerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OptInResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The OptInTheme style is applied before onCreateDialog, which passes it on through theme.
        setStyle(STYLE_NORMAL, R.style.OptInTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return OptInDialog(requireActivity(), theme).apply {
            // Turning off decor fitting lets the content draw behind the system bars.
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val environment = rememberViewEnvironment(this)
                AppTheme(environment) {
                    OptInContent(fragment = this@OptInDialogFragment, environment = environment).Content()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed.
        viewModel.actions
            .onEach { handleNavigation(it) }
            .launchIn(lifecycleScope)
    }

    private fun handleNavigation(event: OptInEvent) {
        when(event) {
            is OptInEvent.Close -> {
                // The result bundle carries OPT_IN_SUCCESSFUL, which is true only for the Close
                // posted on OptedInStatus.
                setFragmentResult(
                    "OPT_IN_RESULT_KEY",
                    bundleOf("OPT_IN_SUCCESSFUL" to event.successful)
                )
                // Allowing state loss lets the dismiss go through even if the fragment's state was
                // already saved.
                dismissAllowingStateLoss()
            }

            is OptInEvent.TermsAndConditions -> {
                val launcher = WebActivityLauncher.Factory.forUrl(requireContext(), event.url)
                launcher.setTitleRes(R.string.digital_campaign_onboarding_title)
                startActivity(launcher.createIntent())
            }

            OptInEvent.SeldeNexOnboarding -> {
                startActivity(activityIntentFactory.getIntentWithFlag(false))
            }

            OptInEvent.Authentication -> {
                // On return, onAuthenticationOnboardingClosed runs whatever the activity's result.
                loginLauncher.launch(activityIntentFactory.createLoginIntent())
            }

            OptInEvent.EnableLoyalty -> {
                registerLauncher.launch(activityIntentFactory.createProfileIntent())
            }

            is OptInEvent.ShowError -> {
                // The message is resolved against the fragment's resources at display time.
                Toast.makeText(
                    requireContext(),
                    event.errorMessage.resolve(requireContext().resources),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    private inner class OptInDialog(context: FragmentActivity, theme: Int) : Dialog(context, theme) {
        /**
         * Back presses post Close(false) through the view model instead of dismissing the dialog
         * directly.
         */
        override fun onBackPressed() {
            viewModel.onBackButtonClick()
        }
    }
}
