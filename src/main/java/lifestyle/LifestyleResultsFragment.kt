/*
 * Drives the results screen. newInstance stores a CheckOutcome.Results as a flow argument.
 * navigate sends advice events to a new activity, and sends check events to a new activity after
 * popping the back stack. handleEffect mirrors the advice screen: it starts the factory activity,
 * swaps in a LifestyleCheckFragment under the shared back-stack tag, or finishes the host.
 */
package lifestyle

import android.content.Context
import app.flow2.FlowArgument
import app.flow2.FlowState
import app.flow2.Route
import app.flow2.putFlowArgument
import app.helpers.runIfStateNotSaved
import app.norvotra.AppEvent
import androidx.fragment.app.commit
import com.eldevex.albertheijn.R
import app.models.CheckOutcome
import android.os.Bundle
import app.navigation8.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.ah.appie.lifestyle.LifestyleFlutterActivity

@AndroidEntryPoint
class LifestyleResultsFragment : LifestyleBaseFragment() {
    /**
     * Hilt fills this when the fragment attaches; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    companion object {
        /** The results flow for this outcome: its flow argument carries the outcome's flags. */
        fun newInstance(outcome: CheckOutcome.Results) = LifestyleResultsFragment().apply {
            arguments = Bundle().apply {
                // FlowArgument.LifestyleResults takes checkNavigationSuggestion before isDeeplink,
                // while CheckOutcome.Results is built with isDeeplink first. Keep the two orders
                // apart when editing.
                putFlowArgument(FlowArgument.LifestyleResults(outcome.checkNavigationSuggestion, outcome.isDeeplink, outcome.restartCheck))
            }
        }
    }

    override val feature: Route = Route.LIFESTYLE_RESULTS

    /**
     * Only advice and check events are handled here; results and all other events go to the base
     * fragment.
     */
    override fun navigate(route: AppEvent) {
        if (route is AppEvent.LifestyleAdvice) {
            val isDeeplink = route.isDeeplink
            val checkNavigationSuggestion = route.checkNavigationSuggestion
            val path = route.path
            val context: Context = requireActivity()
            context.startActivity(
                activityIntentFactory.createCheckoutWithInfo(
                    CheckOutcome.Advice(
                        path = path,
                        isDeeplink = isDeeplink,
                        checkNavigationSuggestion = checkNavigationSuggestion
                    )
                )
            )
        } else if (route is AppEvent.LifestyleCheck) {
            // The pop is requested before the new check activity starts, so this screen's top
            // back-stack entry is dropped as the check opens. popBackStack() only enqueues the
            // pop, and the fragment manager carries it out later. If no activity is attached, the
            // pop is skipped and requireActivity() below then throws.
            val activity = activity
            if (activity != null) {
                val supportFragmentManager = activity.supportFragmentManager
                if (supportFragmentManager != null) {
                    supportFragmentManager.popBackStack()
                }
            }
            val isDeeplink = route.isDeeplink
            val checkNavigationSuggestion = route.checkNavigationSuggestion
            val context: Context = requireActivity()
            context.startActivity(
                activityIntentFactory.createCheckoutWithInfo(
                    CheckOutcome.Check(
                        isDeeplink,
                        checkNavigationSuggestion
                    )
                )
            )
        } else {
            super.navigate(route)
        }
    }

    /**
     * Returns true only for a FlowState.LifestyleResults with a LifestyleFlutterActivity host.
     * Otherwise nothing happens and false is returned.
     */
    override fun handleEffect(state: FlowState?): Boolean {
        var handled = false
        if (state is FlowState.LifestyleResults) {
            val flutterActivity = activity as? LifestyleFlutterActivity
            if (flutterActivity != null) {
                // replaceWithHub outranks replaceWithCheck, and with neither flag set the host is
                // finished.
                if (state.replaceWithHub) {
                    flutterActivity.startFactoryActivity()
                } else if (state.replaceWithCheck) {
                    // Only this outcome's fields are used, and its checkNavigationSuggestion is
                    // the constructor's default rather than a value from the state.
                    val check = CheckOutcome.Check(state.isDeeplink)
                    val fragment = LifestyleCheckFragment()
                    val bundle =
                        Bundle().apply {
                            putFlowArgument(
                                FlowArgument.LifestyleCheck(
                                    check.checkNavigationSuggestion,
                                    check.isDeeplink
                                )
                            )
                        }
                    fragment.arguments = bundle
                    val supportFragmentManager = flutterActivity.supportFragmentManager
                    // The transaction replaces the content in R.id.activity_content and is added
                    // to the back stack under LifestyleFlutterActivityBackStackTag. Pressing back
                    // therefore pops the check and brings this results screen back.
                    supportFragmentManager.runIfStateNotSaved {
                        // ActionDispatcher's kind 4 (a merged class, out), built here: the check takes this screen's place.
                        commit { replace(R.id.activity_content, fragment); addToBackStack("LifestyleFlutterActivityBackStackTag") }
                    }
                } else {
                    flutterActivity.finish()
                }
                handled = true
            }
        }
        return handled
    }
}
