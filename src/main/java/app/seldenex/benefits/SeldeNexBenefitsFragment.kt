/*
 * Shows the benefits screen as a Compose view and turns the actions its view model emits into
 * navigation. Button taps go to the view model, which posts actions, and onViewCreated collects
 * them to start the sign-up, profile, home or web activities. Sign-up and profile run through
 * activityLauncher, whose BenefitsActionObserver posts FlowSuccess into the same action stream on
 * RESULT_OK. That action hands a result to the parent fragment manager and closes the screen.
 */
package app.seldenex.benefits

import app.navigation.NavigationRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.helpers.onBackPressed
import app.navigation8.IntentFactory
import app.theme5.AppThemeFromSettings
import app.ui.details.ActionButtonsScreen
import app.design.utils.resources
import app.windowsize.rememberWindowSizeClass
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import web.WebActivityLauncher

@AndroidEntryPoint
class SeldeNexBenefitsFragment : BaseCydeTo() {

    /**
     * Injected by Hilt when the fragment attaches, and read only when an action arrives after the
     * view exists.
     */
    @Inject lateinit var activityIntentFactory: IntentFactory

    /**
     * The fragment-scoped instance is shared by the composable, the action collector and
     * BenefitsActionObserver.
     */
    val viewModel by viewModels<SeldeNexBenefitsViewModel>()

    /**
     * The activity intent launcher responsible for storing and tracking the state of the Card Activity started by
     * [SeldeNexBenefitsFragment].
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BenefitsActionObserver(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a local so the same view can also be passed to rememberWindowSizeClass inside
        // its own content.
        val rootView = ComposeView(requireContext())

        return rootView.apply {
            // Disposes the composition when the view tree lifecycle is destroyed, matching the
            // fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppThemeFromSettings(rememberWindowSizeClass(rootView)) {
                    // The button label is read from the state flow while the lifecycle is at least
                    // started, and it is resolved against resources on each recomposition.
                    ActionButtonsScreen(
                        primaryButtonText = viewModel.state.collectAsStateWithLifecycle().value.primaryButtonText.resolve(resources()),
                        onBackPressed = this@SeldeNexBenefitsFragment::onBackPressed,
                        onPrimaryButtonPressed = viewModel::onPrimaryButtonPressed,
                        onTermsAndConditionPressed = viewModel::onTermsAndConditionPressed
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.eventTracker.track(
            NavigationRequest("/mijn-ah-promotie")
        )
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // starts again with a new view.
        viewModel.actionFlow.onEach {
            when (it) {
                SeldeNexBenefitsAction.SeldeNexSignUp ->
                    activityLauncher.launch(activityIntentFactory.createFlaggedIntent(null, null))

                SeldeNexBenefitsAction.OpenHome ->
                    startActivity(activityIntentFactory.createHomeIntent(null))

                SeldeNexBenefitsAction.ActivateSeldeNex ->
                    activityLauncher.launch(activityIntentFactory.createProfileIntent())

                is SeldeNexBenefitsAction.TermsAndCondition -> {
                    val url = it.url
                    startActivity(
                        WebActivityLauncher.Factory.forUrl(
                            requireContext(), url
                        ).createIntent()
                    )
                }

                is SeldeNexBenefitsAction.FlowSuccess -> {
                    // The request key and the boolean key must match what the parent listens for,
                    // and the result is set before the pop.
                    parentFragmentManager.setFragmentResult(
                        "SeldeNexBenefitsFragmentResult",
                        bundleOf("flow_success_key" to true)
                    )
                    parentFragmentManager.popBackStack()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
