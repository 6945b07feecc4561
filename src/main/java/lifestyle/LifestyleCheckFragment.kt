/*
 * Runs the lifestyle check screen. newInstance stores a CheckOutcome.Check as a flow argument,
 * navigate turns AppEvents into activity starts, and handleEffect closes or replaces the host. The
 * loyalty branch opens a web registration page through intentLauncher. When that page returns
 * RESULT_OK, MemberRefreshCallback uses viewModel to sync the member, so the launcher, the
 * callback and the ViewModel work as one chain.
 */
package lifestyle

import android.content.Intent
import android.content.Context
import android.os.Bundle
import app.flow2.FlowArgument
import app.flow2.putFlowArgument
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.flow2.FlowState
import app.flow2.Route
import app.norvotra.AppEvent
import app.models.CheckOutcome
import app.navigation8.IntentFactory
import app.web.WebPage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.ah.appie.lifestyle.LifestyleFlutterActivity
import web.WebActivityLauncher

@AndroidEntryPoint
class LifestyleCheckFragment : LifestyleBaseFragment() {
    /**
     * Hilt fills this when the fragment attaches; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    /**
     * MemberRefreshCallback reaches fetchMemberUseCase through this property.
     */
    val viewModel: LifestyleCheckFlutterViewModel by viewModels()

    companion object {
        /** The check flow for this outcome: its flow argument carries the outcome's flags. */
        fun newInstance(outcome: CheckOutcome.Check) = LifestyleCheckFragment().apply {
            arguments = Bundle().apply { putFlowArgument(FlowArgument.LifestyleCheck(outcome.checkNavigationSuggestion, outcome.isDeeplink)) }
        }
    }

    override val feature: Route = Route.LIFESTYLE_CHECK

    /**
     * This is registered in a property initializer because registerForActivityResult must be
     * called before the fragment is created. Moving the call into a click handler or a later
     * callback would throw.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MemberRefreshCallback(this))

    /**
     * This method handles three events itself: LifestyleResults opens a new activity for a Results
     * outcome, ProductSearch opens search with a null argument, and EnableLoyalty launches the
     * registration page for a result. Every other event falls through to the base fragment.
     */
    override fun navigate(route: AppEvent) {
        if (route is AppEvent.LifestyleResults) {
            val context: Context = requireActivity()
            context.startActivity(
                activityIntentFactory.createCheckoutWithInfo(
                    CheckOutcome.Results(
                        route.isDeeplink,
                        route.checkNavigationSuggestion,
                        route.restartCheck
                    )
                )
            )
        } else if (route == AppEvent.ProductSearch) {
            val context: Context = requireActivity()
            context.startActivity(activityIntentFactory.createSearchIntent(null))
        } else if (route == AppEvent.EnableLoyalty) {
            // Uses requireContext() where the other branches use requireActivity(); this branch needs
            // only a Context to build the intent.
            val context: Context = requireContext()
            val intent =
                WebActivityLauncher.Factory.forRegistration(context, WebPage.ENABLE_LOYALTY).createIntent()
            // The null second argument means no launch options are passed.
            intentLauncher.launch(intent, null)
        } else {
            super.navigate(route)
        }
    }

    /**
     * Returns true only for a FlowState.LifestyleCheck with a LifestyleFlutterActivity host.
     * Unlike the advice and results screens, there is no replaceWithCheck branch, so any state
     * without replaceWithHub finishes the host.
     */
    override fun handleEffect(state: FlowState?): Boolean {
        var handled = false
        if (state is FlowState.LifestyleCheck) {
            val flutterActivity = activity as? LifestyleFlutterActivity
            if (flutterActivity != null) {
                if (state.replaceWithHub) {
                    flutterActivity.startFactoryActivity()
                } else {
                    flutterActivity.finish()
                }
                handled = true
            }
        }
        return handled
    }
}
