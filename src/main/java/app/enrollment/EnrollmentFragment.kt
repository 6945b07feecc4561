/*
 * Opens an external issuer page for card activation on first creation and shows a cancel screen
 * meanwhile. Both the on-screen button and the system back press call the view model's
 * emitNavigationTarget. The fragment observes the resulting action and finishes the activity, also
 * popping the back stack to the checkout entry when asked.
 */
package app.enrollment

import app.theme5.AppThemeFromSettings
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.helpers.getRequiredStringArgument
import app.lifecycle.observer.observe
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.windowsize.rememberWindowSizeClass

class EnrollmentFragment : WelveNiaDetailViewModel(), ScreenViewHost {
    private val viewModel: EnrollmentViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start; after recreation the bundle is non-null, so the issuer page
        // is not opened a second time.
        if (savedInstanceState == null) {
            val issuerUrl = getRequiredStringArgument("keyBankIssuerUrl")
            val activationPageUri = Uri.parse(issuerUrl)
            startActivity(Intent(Intent.ACTION_VIEW, activationPageUri))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent {
            AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                cancelEnrollmentContent(
                    onCancelEnrollment = viewModel::emitNavigationTarget
                )
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, ::onStateChange)
        // Bound to the view lifecycle, so this back override lasts only while the view exists and
        // sends back presses through the same tracked path as the button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.emitNavigationTarget()
        }
    }

    private fun onStateChange(action: EnrollmentAction) {
        when (action) {
            EnrollmentAction.CloseEnrollment -> requireActivity().finish()
            EnrollmentAction.RedirectToCheckout -> {
                requireActivity().finish()
                // Flag 0 pops down to the named checkout entry and keeps that entry on the stack.
                activity?.supportFragmentManager?.popBackStack(CHECKOUT_BACK_STACK_NAME, 0)
            }
        }
    }
}
